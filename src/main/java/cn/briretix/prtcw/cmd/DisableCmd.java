/*
 * Reuses EnableCmd's fields and encoding and changes only the command id, to 4002.
 */
package cn.briretix.prtcw.cmd;

/** [4002, loginName, status]: turn off a member's mic (1), writing (2) or camera (0x04 / 0x20). */
public class DisableCmd extends EnableCmd {
    @Override
    protected int cmdId() {
        return 4002;
    }
}
