/*
 * Sets up the Ready state of a component state machine. On entry it publishes content-ready and
 * then ready. It also registers one handler per processor or config event. Each handler ignores
 * events whose componentId differs from the machine context's, updates config through the machine,
 * respawns processor units and subscribers, and publishes a matching ready notice. Every handler
 * works on the one machine passed to the constructor, so the call order inside each handler is the
 * order the machine sees.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import o1.b_2
import o1.e_2
import o1.f_2

/**
 * コンポーネントの[ComponentState.Ready]状態の設定を行うクラス
 */
class ReadyStateBlock(
    private val machine: ComponentStateMachine
) : (e_2<ComponentState.Ready, ComponentState, ComponentEvent>) -> Unit {
    /**
     * Only registers the entry action and event handlers on inState; none of them runs during this
     * call.
     */
    override fun invoke(inState: e_2<ComponentState.Ready, ComponentState, ComponentEvent>) {
        // Readyステートに変更された時に呼び出す
        inState.b {
            // Content-ready is always published before ready.
            machine.publishContentReady()
            machine.publishReady()
            f_2.a
        }

        // processorのバインド
        inState.a(ComponentEvent.BindProcessor::class, b_2.CANCEL_PREVIOUS) { sendingEvent, _ ->
            if (machine.context.componentId != sendingEvent.componentId) return@a f_2.a
            // Config is edited and edit-config-ready published before the processor is bound, and
            // init actions are set before they are run.
            machine.editConfig(sendingEvent.path, sendingEvent.value)
            machine.publishEditConfigReady()
            machine.bindProcessor(sendingEvent)
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.setInitActions()
            machine.runInitActions()
            machine.publishBindProcessorReady()
            f_2.a
        }

        // processorのアンバインド
        inState.a(ComponentEvent.UnbindProcessor::class, b_2.CANCEL_PREVIOUS) { sendingEvent, _ ->
            if (machine.context.componentId != sendingEvent.componentId) return@a f_2.a
            // The processor's config, unit and subscriber are removed by processorId before
            // unbinding. The remaining units, subscribers and child components are then respawned
            // and init actions rerun.
            machine.deleteProcessorConfig(sendingEvent.path, sendingEvent.processorId)
            machine.stopProcessorUnit(sendingEvent.processorId)
            machine.stopSubscriber(sendingEvent.processorId)
            machine.unbindProcessor(sendingEvent)
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()
            machine.setInitActions()
            machine.runInitActions()
            machine.publishUnBindProcessorReady()
            f_2.a
        }

        // processorの値変更
        inState.a(ComponentEvent.EditConfig::class, b_2.CANCEL_PREVIOUS) { sendingEvent, _ ->
            if (machine.context.componentId != sendingEvent.componentId) return@a f_2.a
            // Unlike bind and unbind, an edit respawns without setting or rerunning init actions.
            machine.editConfig(sendingEvent.path, sendingEvent.value)
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()
            machine.publishEditConfigReady()
            f_2.a
        }

        // コンポーネントのconfigの削除
        inState.a(ComponentEvent.DeleteConfig::class, (b_2.CANCEL_PREVIOUS)) { sendingEvent, _ ->
            if (machine.context.componentId != sendingEvent.componentId) return@a f_2.a
            // Delete and insert hand the whole event to the machine rather than a path and value.
            machine.deleteConfig(sendingEvent)
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()
            machine.publishDeleteConfigReady()
            f_2.a
        }

        // コンポーネントのconfigの挿入
        inState.a(ComponentEvent.InsertConfig::class, (b_2.CANCEL_PREVIOUS)) { sendingEvent, _ ->
            if (machine.context.componentId != sendingEvent.componentId) return@a f_2.a
            machine.insertConfig(sendingEvent)
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()
            machine.publishInsertConfigReady()
            f_2.a
        }
    }
}
