/*
 * A plain holder with public fields that RedPacketUtil fills from one ranking entry map; a missing
 * score stays 0.
 */
package com.briretix.plasoliveclassandroidsdk.redpacket;

/** One member's red-packet result: the score the rain gave the member. */
public class RankingBean {
    public String loginName;
    public String name;
    public int score;
}
