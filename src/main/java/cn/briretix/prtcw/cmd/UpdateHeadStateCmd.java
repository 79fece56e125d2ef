/*
 * Splits a 2011 control into one State per [loginName, type, value] triple, in message order.
 */
package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * [2011, [loginName, type, value], ...]: changes of members' tiles. Types: 1 score, 2 second media uid,
 * 3 status1, 4 fix, 5 marked, 6 group colour, 7 status2, 8 preview, 9 mic error, 10 camera error, 11 hand up.
 */
public class UpdateHeadStateCmd extends ParsedCmd {
    public static class State {
        public int type;
        /**
         * Kept as sent; readers cast it according to type.
         */
        public Object value;
        public String userId;
    }

    public UpdateHeadStateCmd(List<Object> message) {
        super(message);
    }

    public List<State> getStateList() {
        List<State> states = new ArrayList<>();
        for (int i = 1; i < message.size(); i++) {
            // Every item must be a list of at least three elements, or a cast or index exception
            // is thrown; the type is cut to an int.
            List<?> item = (List<?>) message.get(i);
            State s = new State();
            s.userId = (String) item.get(0);
            s.type = ((Number) item.get(1)).intValue();
            s.value = item.get(2);
            states.add(s);
        }
        return states;
    }
}
