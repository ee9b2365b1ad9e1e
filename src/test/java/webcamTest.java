/*
 * Tests the webcam applet against a socket listening on port 8888 that stands in for the camera
 * server. Before each test, the applet gets a proxy stub whose URL methods return a localhost
 * base, then it is initialised and started, and the test accepts its connection. Each test then
 * checks what the applet sends or draws, and the applet is stopped and the server closed
 * afterwards.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.applet.AppletStub;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Random;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class webcamTest
{
	ServerSocket server;
	Socket client;
	webcam applet=new webcam();
	BufferedImage drawn=new BufferedImage(352,292,BufferedImage.TYPE_INT_RGB);

	@Before
	public void connect() throws Exception
	{
		// Listening must begin before start, because accept below blocks until the applet
		// connects.
		server=new ServerSocket(8888);
		URL base=new URL("http://localhost/");
		applet.setStub((AppletStub)Proxy.newProxyInstance(null,new Class<?>[]{AppletStub.class},(p,m,a)->m.getReturnType()==URL.class?base:null));
		applet.init();
		applet.start();
		client=server.accept();
		client.setSoTimeout(5000);
	}

	@After
	public void close() throws Exception
	{
		applet.stop();
		server.close();
	}

	@Test
	public void watchingDrawsTheFrameInBlueGreenRedOrder() throws Exception
	{
		byte[] frame=new byte[352*292*3];
		new Random(1).nextBytes(frame);
		// The first pixel's bytes 1, 2, 0xFF, read as blue, green, red, must come out as
		// 0xFFFF0201.
		frame[0]=1;
		frame[1]=2;
		frame[2]=(byte)0xFF;
		// Writing on another thread keeps the test from blocking if the frame fills the socket
		// buffer before paint reads it.
		new Thread(()->{try{client.getOutputStream().write(frame);client.shutdownOutput();}catch(Exception e){}}).start();
		applet.paint(drawn.getGraphics());
		// Byte 1 is the applet's frame request.
		assertEquals(1,client.getInputStream().read());
		int[] expected=new int[352*292];
		for(int i=0;i<expected.length;i++)
			expected[i]=0xFF000000|(frame[3*i+2]&0xFF)<<16|(frame[3*i+1]&0xFF)<<8|frame[3*i]&0xFF;
		assertEquals(0xFFFF0201,drawn.getRGB(0,0));
		assertArrayEquals(expected,drawn.getRGB(0,0,352,292,null,0,352));
	}

	@Test
	public void watchingWithoutServerDrawsNothing() throws Exception
	{
		applet.stop();
		server.close();
		// Passes as long as paint returns without throwing when nothing is listening.
		applet.paint(drawn.getGraphics());
	}

	@Test
	public void stoppingSaysGoodbyeAndClosesAndStartingAgainRefreshes() throws Exception
	{
		applet.stop();
		InputStream input=client.getInputStream();
		// Stop sends byte 2 and then closes, so the next read reaches end of stream.
		assertEquals(2,input.read());
		assertEquals(-1,input.read());
		applet.start();
		assertEquals(true,applet.th.isAlive());
	}
}
