/*
 * Logs each inbound message as text under the tag "ClientHandler" and does nothing else with it;
 * any pipeline exception closes the channel instead of passing on.
 */
package com.xy.basics.racing.handler;

import android.util.Log;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * Inbound handler of the older NettySocket connection: logs what the game server sends.
 */
public class ClientHandler extends ChannelInboundHandlerAdapter {

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        Log.i("ClientHandler", String.valueOf(msg));
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ctx.close();
    }
}
