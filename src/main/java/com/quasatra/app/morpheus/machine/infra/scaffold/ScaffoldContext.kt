/*
 * The scaffold machine's context: the shell's slot items, the page bodies that the navigation
 * pushed (in push order) and the dialogs of the scaffold and of each body. Bodies and dialogs are
 * also offered as flows for the UI; a removed body or dialog is destroyed.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ScaffoldContext(
    override val id: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override var error: String? = null,
    override val timestamp: String? = null,
    val scaffoldType: ScaffoldType = ScaffoldType(),
) : ContextBase() {
    val initConfig: ScaffoldType
        get() = scaffoldType

    var drawerRef: ScaffoldItemMachine? = null
    var endDrawerRef: ScaffoldItemMachine? = null
    var bottomSheetRef: ScaffoldItemMachine? = null
    var modalRef: ScaffoldItemMachine? = null
    var toastRef: ScaffoldItemMachine? = null
    var fixNavBarRef: ScaffoldItemMachine? = null
    var appBarRef: ScaffoldItemMachine? = null
    var bottomNavBarRef: ScaffoldItemMachine? = null

    private val bodyLock = Mutex()
    private val bodyRefsState = MutableStateFlow<LinkedHashMap<String, ScaffoldItemMachine>>(LinkedHashMap())

    /** The page bodies by key ("<appId>.body.<id>"), oldest first. */
    val bodyRefs: Map<String, ScaffoldItemMachine>
        get() = bodyRefsState.value

    private val dialogRefsState = MutableStateFlow<Map<String, List<ScaffoldItemMachine>>>(emptyMap())
    private var dialogs: Map<String, List<ScaffoldItemMachine>> = emptyMap()

    /** The dialogs by owner key ("<appId>.scaffold" or a body key), as last notified. */
    val dialogRef: Map<String, List<ScaffoldItemMachine>>
        get() = dialogRefsState.value

    val dialogRefsFlow: StateFlow<Map<String, List<ScaffoldItemMachine>>> = dialogRefsState.asStateFlow()

    fun getBodyRefFlow(key: String): Flow<ScaffoldItemMachine?> = bodyRefsState.map { it[key] }

    /** Builds the body only when none is held under the key. */
    suspend fun addBodyRef(key: String, builder: suspend () -> ScaffoldItemMachine) {
        bodyLock.withLock {
            if (bodyRefsState.value.containsKey(key)) return
            val machine = builder()
            bodyRefsState.value = LinkedHashMap(bodyRefsState.value).apply { put(key, machine) }
        }
    }

    suspend fun removeBodyRef(key: String) {
        bodyLock.withLock {
            val machine = bodyRefsState.value[key] ?: return
            // Destroyed first: a body that has left bodyRefs listens to nothing any more.
            machine.onDestroy()
            bodyRefsState.value = LinkedHashMap(bodyRefsState.value).apply { remove(key) }
        }
    }

    fun addDialogRef(key: String, machines: List<ScaffoldItemMachine>) {
        synchronized(this) {
            dialogs[key]?.forEach { it.onDestroy() }
            dialogs = dialogs + (key to machines)
        }
    }

    fun removeDialogRef(key: String) {
        synchronized(this) {
            dialogs[key]?.forEach { it.onDestroy() }
            dialogs = dialogs - key
        }
    }

    fun notifyDialogRefChange() {
        dialogRefsState.value = dialogs
    }

    /** The page shown by the last body pushed. */
    fun getTopPageMachine(bodyRefs: LinkedHashMap<String, ScaffoldItemMachine>): PageMachine? =
        bodyRefs.values.lastOrNull()?.context?.pageContentRef

    /** The page shown by the body pushed before the last one. */
    fun getPreviousPageMachine(bodyRefs: LinkedHashMap<String, ScaffoldItemMachine>): PageMachine? =
        bodyRefs.values.toList().let { it.getOrNull(it.size - 2) }?.context?.pageContentRef
}
