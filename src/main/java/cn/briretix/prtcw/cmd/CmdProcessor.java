/*
 * The single entry through which a view receives each command, whether parsed from Dart or built
 * here.
 */
package cn.briretix.prtcw.cmd;

/**
 * A view that follows the control commands from Dart.
 */
public interface CmdProcessor {
    void processCmd(BaseCmd cmd);
}
