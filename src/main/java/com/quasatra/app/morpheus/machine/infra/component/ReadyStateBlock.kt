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
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock

/**
 * コンポーネントの[ComponentState.Ready]状態の設定を行うクラス
 */
class ReadyStateBlock(
    private val machine: ComponentStateMachine
) : (InStateBuilderBlock<ComponentState.Ready, ComponentState, ComponentEvent>) -> Unit {
    /**
     * Only registers the entry action and event handlers on inState; none of them runs during this
     * call.
     */
    override fun invoke(inState: InStateBuilderBlock<ComponentState.Ready, ComponentState, ComponentEvent>) {
        // Readyステートに変更された時に呼び出す
        inState.onEnter { state ->
            // Content-ready is always published before ready.
            machine.publishContentReady()
            machine.publishReady()
            state.noChange()
        }

        // processorのバインド
        inState.on<ComponentEvent.BindProcessor>(ExecutionPolicy.CANCEL_PREVIOUS) { sendingEvent, state ->
            if (machine.context.componentId != sendingEvent.componentId) return@on state.noChange()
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
            state.noChange()
        }

        // processorのアンバインド
        inState.on<ComponentEvent.UnbindProcessor>(ExecutionPolicy.CANCEL_PREVIOUS) { sendingEvent, state ->
            if (machine.context.componentId != sendingEvent.componentId) return@on state.noChange()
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
            state.noChange()
        }

        // processorの値変更
        inState.on<ComponentEvent.EditConfig>(ExecutionPolicy.CANCEL_PREVIOUS) { sendingEvent, state ->
            if (machine.context.componentId != sendingEvent.componentId) return@on state.noChange()
            // Unlike bind and unbind, an edit respawns without setting or rerunning init actions.
            machine.editConfig(sendingEvent.path, sendingEvent.value)
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()
            machine.publishEditConfigReady()
            state.noChange()
        }

        // コンポーネントのconfigの削除
        inState.on<ComponentEvent.DeleteConfig>(ExecutionPolicy.CANCEL_PREVIOUS) { sendingEvent, state ->
            if (machine.context.componentId != sendingEvent.componentId) return@on state.noChange()
            // Delete and insert hand the whole event to the machine rather than a path and value.
            machine.deleteConfig(sendingEvent)
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()
            machine.publishDeleteConfigReady()
            state.noChange()
        }

        // コンポーネントのconfigの挿入
        inState.on<ComponentEvent.InsertConfig>(ExecutionPolicy.CANCEL_PREVIOUS) { sendingEvent, state ->
            if (machine.context.componentId != sendingEvent.componentId) return@on state.noChange()
            machine.insertConfig(sendingEvent)
            machine.spawnProcessorUnit()
            machine.spawnSubscriber()
            machine.spawnChildComponent()
            machine.publishInsertConfigReady()
            state.noChange()
        }
    }
}
