// Stand-in for the MVP framework's Message (library not served): carries a code and payload from a presenter to its view.
package me.jessyan.art.mvp;

/**
 * Not pooled: a message keeps its target and fields after delivery and may be delivered again.
 */
public final class Message {
    /** Message code. */
    public int a;
    /** Integer argument (e.g. a list position echoed back). */
    public int b;
    /** String payload. */
    public String d;
    /** Payload. */
    public Object f;
    /** The arguments given when the message was made. */
    public Object[] g;

    private d_2 mTarget;

    private Message(d_2 target, Object[] objs) {
        mTarget = target;
        g = objs;
    }

    public static Message a(d_2 target, Object... objs) {
        return new Message(target, objs);
    }

    /** The view this message is delivered to. */
    public d_2 d() {
        return mTarget;
    }

    /** Delivers this message to its view's handleMessage. */
    public void e() {
        if (mTarget == null) {
            throw new IllegalStateException("Message has no target");
        }
        mTarget.handleMessage(this);
    }

    /** Done with the message; nothing is pooled, so it stays usable. */
    public void b() {
    }
}
