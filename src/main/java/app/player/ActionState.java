package app.player;

/** What a key press of ActionStateMachine resolved to: StateNone, StateHold, StateStart, StateShortPress or StateLongPress. */
public interface ActionState {
}
