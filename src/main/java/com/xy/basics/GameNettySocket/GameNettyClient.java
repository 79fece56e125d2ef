/*
 * Holds a single channel on a one-thread event loop that is created once and reused. connect()
 * builds a pipeline that splits incoming bytes into lines, decodes them as UTF-8 and passes each
 * line to received(). received() first hands the raw line to the listener and then broadcasts the
 * parsed command. The connected and connecting flags, set from the connect future and from
 * channelInactive, gate both new connects and sendMsgToServer(). All listener calls run on the
 * event loop thread, not the main thread.
 */
package com.xy.basics.GameNettySocket;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.racing.model.Result;

import java.nio.charset.StandardCharsets;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;

/**
 * The one TCP connection to the race game server (TwitterRestClient.gameIP : gamePort). Messages
 * are JSON texts, one a line, both ways. Each reply goes to the listener, and the replies that a
 * race screen waits for are broadcast to it inside the app: commands 1, 2 and 13 to the matching
 * page, 4, 5, 8, 9, 10 and 101 to the question page, with extras command, resultCode and content.
 */
public class GameNettyClient {
    /**
     * Codes passed to onServiceStatusConnectChanged: success after a connect, closed when the
     * current channel goes inactive, error when a connect attempt fails.
     */
    public static final int STATUS_CONNECT_SUCCESS = 1;
    public static final int STATUS_CONNECT_CLOSED = 0;
    public static final int STATUS_CONNECT_ERROR = -1;
    public static final String ACTION_MATE = "com.xy.basics.racing_basics.matepage.Mate_Frient_Page";
    public static final String ACTION_QUESTION = "com.xy.basics.racing_basics.questionpage.Question_Game_Page";
    private static final String TAG = "GameNettyClient";
    private static final GameNettyClient INSTANCE = new GameNettyClient();

    private EventLoopGroup group;
    private Channel channel;
    /**
     * Written on the event loop thread and read from callers' threads, hence volatile.
     */
    private volatile boolean connected;
    private volatile boolean connecting;
    private GameNettyListener listener;

    public static GameNettyClient getInstance() {
        return INSTANCE;
    }

    public boolean getConnectStatus() {
        return connected;
    }

    public void setListener(GameNettyListener listener) {
        this.listener = listener;
    }

    public synchronized void connect() {
        // A second call while connected, or while an attempt is still pending, does nothing.
        if (connected || connecting) {
            return;
        }
        connecting = true;
        if (group == null) {
            group = new NioEventLoopGroup(1);
        }
        Bootstrap bootstrap = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .handler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) {
                        // Lines longer than 1024 * 1024 bytes cannot be framed; the resulting
                        // exception reaches exceptionCaught, which closes the connection.
                        ch.pipeline().addLast(new LineBasedFrameDecoder(1024 * 1024));
                        ch.pipeline().addLast(new StringDecoder(StandardCharsets.UTF_8));
                        ch.pipeline().addLast(new StringEncoder(StandardCharsets.UTF_8));
                        ch.pipeline().addLast(new SimpleChannelInboundHandler<String>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, String msg) {
                                received(msg);
                            }

                            @Override
                            public void channelInactive(ChannelHandlerContext ctx) {
                                // Only the current channel counts. After disconnect() has cleared
                                // the field, or a newer channel has replaced it, an old channel
                                // closing changes nothing and reports nothing.
                                if (ctx.channel() == channel) {
                                    connected = false;
                                    status(STATUS_CONNECT_CLOSED);
                                }
                            }

                            @Override
                            public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                                Log.e(TAG, "game connection", cause);
                                ctx.close();
                            }
                        });
                    }
                });
        bootstrap.connect(TwitterRestClient.gameIP, TwitterRestClient.gamePort).addListener((ChannelFutureListener) future -> {
            // Runs on the event loop when the attempt ends; clearing connecting first lets a later
            // connect() try again after a failure.
            connecting = false;
            if (future.isSuccess()) {
                channel = future.channel();
                connected = true;
                status(STATUS_CONNECT_SUCCESS);
            } else {
                connected = false;
                status(STATUS_CONNECT_ERROR);
            }
        });
    }

    /**
     * Clears the field at once, so channelInactive for this channel later sees a mismatch and no
     * closed status is reported.
     */
    public synchronized void disconnect() {
        connected = false;
        if (channel != null) {
            channel.close();
            channel = null;
        }
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    /** Sends one JSON text; the listener hears whether it went out. */
    public boolean sendMsgToServer(String json, ChannelFutureListener futureListener) {
        // Copied to a local so a concurrent disconnect() cannot null it between the check and the
        // write; returns false without writing when not connected.
        Channel ch = channel;
        if (ch == null || !connected) {
            return false;
        }
        // The newline ends the message, since each message is one line. True only means the write
        // was queued; the future listener learns the outcome.
        ChannelFuture f = ch.writeAndFlush(json + "\n");
        if (futureListener != null) {
            f.addListener(futureListener);
        }
        return true;
    }

    private void status(int code) {
        if (listener != null) {
            listener.onServiceStatusConnectChanged(code);
        }
    }

    /**
     * The listener gets every line, even one that fails to parse; the broadcast step below happens
     * only for parsed JSON.
     */
    private void received(String msg) {
        if (listener != null) {
            listener.onMessageResponse(msg);
        }
        try {
            Result res = JSON.parseObject(msg, Result.class);
            String action = null;
            switch (res.getCommand()) {
                case 1:
                case 2:
                case 13:
                    action = ACTION_MATE;
                    break;
                case 4:
                case 5:
                case 8:
                case 9:
                case 10:
                case 101:
                    action = ACTION_QUESTION;
                    break;
                default:
                    break;
            }
            Context context = DataApplicationJichu.getContext();
            if (action != null && context != null) {
                Intent intent = new Intent(action);
                // Setting the package limits delivery to receivers in this app; without a context
                // from DataApplicationJichu nothing is broadcast.
                intent.setPackage(context.getPackageName());
                intent.putExtra("command", res.getCommand());
                intent.putExtra("resultCode", res.getResultCode());
                intent.putExtra("content", res.getContent());
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Parse errors and anything else thrown while broadcasting are logged with the raw
            // line and dropped.
            Log.e(TAG, "bad game message: " + msg, e);
        }
    }
}
