/*
 * Maps character names to talk-image names through a shared static table filled once when the
 * class loads. get looks a name up in it and falls back to a fixed image for names it does not
 * know. Keys must match exactly, with case, spacing and punctuation.
 */
package com.xy.basics.annex;

import java.util.HashMap;

public class ImageTalkFilterUtil {
    /**
     * Public and mutable, so entries that other code puts here later are also returned by get; a
     * put with an existing key replaces its image.
     */
    public static HashMap<String, String> imageTalkFilter = new HashMap<String, String>();
    static {
        imageTalkFilter.put("", "talkimage001");
        imageTalkFilter.put("Amy's brother", "talkimage002");
        imageTalkFilter.put("Amy's father", "talkimage003");
        imageTalkFilter.put("talkimage002", "talkimage004");
        imageTalkFilter.put("Andrew", "talkimage005");
        imageTalkFilter.put("Baby Birds", "talkimage006");
        // Numbered variants such as "Bear 1" and "Bear 2" are distinct keys with their own images.
        imageTalkFilter.put("Bear 1", "talkimage007");
        imageTalkFilter.put("Bear 2", "talkimage008");
        imageTalkFilter.put("", "talkimage009");
        imageTalkFilter.put("", "talkimage010");
        imageTalkFilter.put("Billy", "talkimage011");
        imageTalkFilter.put("Clock Soldier", "talkimage012");
        imageTalkFilter.put("Daniel", "talkimage013");
        imageTalkFilter.put("Daniel's father", "talkimage014");
        imageTalkFilter.put("Debbie and Genie", "talkimage015");
        imageTalkFilter.put("Debbie", "talkimage016");
        imageTalkFilter.put("Debbie's mother", "talkimage017");
        imageTalkFilter.put("Diamond", "talkimage018");
        imageTalkFilter.put("Dinosaur", "talkimage019");
        // This is also the image get falls back to, so an unknown name and Genie show the same
        // picture.
        imageTalkFilter.put("Genie", "talkimage020");
        imageTalkFilter.put("Genie's girlfriend", "talkimage021");
        imageTalkFilter.put("Genie's sister", "talkimage022");
        imageTalkFilter.put("Giant", "talkimage023");
        imageTalkFilter.put("Heart", "talkimage024");
        imageTalkFilter.put("", "talkimage025");
        imageTalkFilter.put("Katy", "talkimage026");
        imageTalkFilter.put("Kids", "talkimage027");
        imageTalkFilter.put("King", "talkimage028");
        imageTalkFilter.put("", "talkimage029");
        imageTalkFilter.put("Leo's father", "talkimage030");
        imageTalkFilter.put("Leo's mother", "talkimage031");
        imageTalkFilter.put("", "talkimage032");
        imageTalkFilter.put("Little Fish", "talkimage033");
        imageTalkFilter.put("Louis", "talkimage034");
        imageTalkFilter.put("Monkey 1", "talkimage035");
        imageTalkFilter.put("Monkey 2", "talkimage036");
        // Titled names such as this one, "Mr. Giant" and "Giant" are separate keys; get never
        // matches part of a name.
        imageTalkFilter.put("Mr. Bird", "talkimage037");
        imageTalkFilter.put("Mr. Crab", "talkimage038");
        imageTalkFilter.put("Mr. Giant", "talkimage039");
        imageTalkFilter.put("Mr. Lobster", "talkimage040");
        imageTalkFilter.put("Mr. Shark", "talkimage041");
        imageTalkFilter.put("Mr. Window", "talkimage042");
        imageTalkFilter.put("", "talkimage043");
        imageTalkFilter.put("Mrs. Giant", "talkimage044");
        imageTalkFilter.put("Mrs. Shark", "talkimage045");
        imageTalkFilter.put("Penguin 1", "talkimage046");
        imageTalkFilter.put("Penguin 2", "talkimage047");
        imageTalkFilter.put("Robot", "talkimage048");
        imageTalkFilter.put("Sally", "talkimage049");
        imageTalkFilter.put("", "talkimage050");
        imageTalkFilter.put("Spade 1", "talkimage051");
        imageTalkFilter.put("Spade 2", "talkimage052");
        imageTalkFilter.put("Talking Tree", "talkimage053");
        imageTalkFilter.put("Teacher Ellie", "talkimage054");
        imageTalkFilter.put("Tina", "talkimage055");
        imageTalkFilter.put("Uncle", "talkimage056");
        imageTalkFilter.put("Vivian", "talkimage057");
        imageTalkFilter.put("Vivian's Dad", "talkimage058");
        imageTalkFilter.put("Witch", "talkimage059");
        imageTalkFilter.put("", "talkimage060");
        imageTalkFilter.put("", "talkimage061");

        imageTalkFilter.put("Brannie", "talkimage062");
        imageTalkFilter.put("Carol", "talkimage063");
        // The brackets here are full-width characters, so a lookup written with ASCII parentheses,
        // or plain "Daniel", finds a different entry or none.
        imageTalkFilter.put("Daniel（7-9）", "talkimage064");
        imageTalkFilter.put("Eric", "talkimage065");
        imageTalkFilter.put("", "talkimage066");
        imageTalkFilter.put("Mrs. Brown", "talkimage067");
        imageTalkFilter.put("Preacher", "talkimage068");
        imageTalkFilter.put("", "talkimage069");
        imageTalkFilter.put("", "talkimage070");
        imageTalkFilter.put("", "talkimage071");

    }

    /**
     * Returns the image for s, e.g. "Robot" gives "talkimage048", while a name not in the table
     * gives "talkimage020".
     */
    public static String get(String s) {
        String imageName = imageTalkFilter.get(s);
        // A null from the map means there is no entry, and a value shorter than one character is
        // treated the same way, so get never returns null or an empty name.
        if (imageName == null || imageName.length() < 1) {
            imageName = "talkimage020";
        }
        return imageName;
    }
}
