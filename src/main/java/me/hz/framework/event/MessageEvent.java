package me.hz.framework.event;

/**
 * EventBus event: subscribers tell events apart by what.
 */
public class MessageEvent {
    public int what;
    public Object message;
}
