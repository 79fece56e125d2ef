/*
 * Keeps the incoming list and returns it unchanged from encode, so a command relayed back is the
 * same list that arrived.
 */
package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * A command that came from Dart; it encodes as the message it was parsed from.
 */
abstract class ParsedCmd extends BaseCmd {
    /**
     * Held by reference, not copied, so edits to the caller's list show here.
     */
    protected final List<Object> message;

    ParsedCmd(List<Object> message) {
        this.message = message;
    }

    @Override
    public List<Object> encode() {
        return message;
    }
}
