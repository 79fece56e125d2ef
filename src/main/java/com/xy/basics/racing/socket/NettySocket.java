/*
 * Keeps one shared Netty client connection to the game server, reached through shardIntance.
 * connect builds the bootstrap and pipeline once, dials TwitterRestClient.gameIP and gamePort, and
 * stores the resulting channel in the static field that sendMessage uses. The connect is
 * asynchronous, so the stored channel may not be open yet when sendMessage is called.
 * nettySocketStop and nettySocketReconnect rely on the future and bootstrap that connect sets, so
 * connect must run first.
 */
package com.xy.basics.racing.socket;

import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.racing.handler.ClientHandler;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;

public class NettySocket {
	public static Channel channel;
	private String hostName = "localhost";
	private int port = 4000;
	private Bootstrap bootstrap;
	private EventLoopGroup worker;
	static NettySocket nettySocket = new NettySocket();

	ChannelFuture channelFuture;

	public static NettySocket shardIntance() {
		return nettySocket;
	}

	public void connect() {
		if (bootstrap == null) {
			bootstrap = new Bootstrap();
		}
		if (worker == null) {
			worker = new NioEventLoopGroup();
		}
		bootstrap.group(worker);

		bootstrap.channel(NioSocketChannel.class);
		// Each new channel gets string encoding and decoding with ClientHandler last, so inbound
		// frames reach it as strings.
		bootstrap.handler(new ChannelInitializer<Channel>() {

			@Override
			protected void initChannel(Channel ch) throws Exception {
				ch.pipeline().addLast(new StringEncoder());
				ch.pipeline().addLast(new StringDecoder());
				ch.pipeline().addLast(new ClientHandler());
				// First in the pipeline, so frames are split before the string decoder: frames carry a
				// 4-byte length at offset 0 with no adjustment, and the 4 header bytes are stripped; the
				// largest frame is 1024 * 1024 * 1024 = 1073741824 bytes.
				ch.pipeline().addFirst(
						new LengthFieldBasedFrameDecoder(1024 * 1024 * 1024, 0,
								4, 0, 4));
			}
		});
		bootstrap.option(ChannelOption.RCVBUF_ALLOCATOR,
				new FixedRecvByteBufAllocator(65535));
		channelFuture = bootstrap.connect(TwitterRestClient.gameIP,
				TwitterRestClient.gamePort);

		// Closes any earlier channel before replacing it, so only the newest connection stays in
		// use.
		if (channel != null) {
			channel.close();
			channel = channelFuture.channel();
		} else {
			channel = channelFuture.channel();
		}
	}

	public void sendMessage(String message) {
		if (channel != null) {
			channel.writeAndFlush(message);
		}
	}

	public void nettySocketStop() {
		channelFuture.channel().close();
	}

	public void nettySocketReconnect() {
		// Reuses the bootstrap from connect and replaces the shared channel without closing the
		// old one.
		channelFuture = bootstrap.connect(TwitterRestClient.gameIP,
				TwitterRestClient.gamePort);
		channel = channelFuture.channel();
	}

}
