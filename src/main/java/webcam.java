/*
 * Shows frames streamed by a server: the applet opens a socket to port 8888 on the host it was
 * loaded from, and a thread keeps calling repaint. Each paint sends byte 1, reads one frame of
 * blue, green, red bytes into the image and draws it; stop sends byte 2 and closes everything.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class webcam extends Applet implements Runnable{
	Socket MyClient=null;
	int width=352;
	int height=292;
	DataInputStream input=null;
	DataOutputStream output=null;
	/**
	 * paint fills every pixel from the stream, so one frame is 352 × 292 × 3 = 308,352 bytes.
	 */
	BufferedImage  bi=new BufferedImage (width,height,BufferedImage.TYPE_3BYTE_BGR);
	Graphics gg=null;
	String host=null;
	InetAddress machine=null;
	Thread th=null;
	int x,y;// pixel占用
	int i;
	int cr=0,cg=0,cb=0,r;
	int rgb;
		public void init()
		{
		try{
			host=this.getCodeBase().getHost();
			machine=InetAddress.getByName(host);
			th=new Thread(this);			
		}
		catch(Exception e){}
		}
		public void start()
		{
			try{

				// Closes any earlier connection before opening a new one.
				if(output!=null) this.stop();

				MyClient=new Socket(machine,8888);//连接ip，服务器端口8888
				input=new DataInputStream(MyClient.getInputStream());

				output=new DataOutputStream(MyClient.getOutputStream());
				th=new Thread(this);
				th.start();
			}
			catch(Exception e){}
		}
		 public void run()
		 {
			 while(true)
			  {
					repaint();
                    
			  }

		 }

		 public void update(Graphics g)
		 {
			 paint(g);
		 }

		 public void paint(Graphics g)
		 {
                     if(output==null)
                          this.start();
                     // Skips the frame if the connection attempt failed.
                     if(output==null) return;
                     try{
						 output.writeByte(1);
						}
						catch(IOException e){g.drawString("3-"+e,100,100);}

			for(y=0;y<height;y++)
							for(x=0;x<width;x++)
								{
								    try{
									cb=input.readByte();
                                    cg=input.readByte();
                                    cr=input.readByte();
								    }
								    catch(IOException e){g.drawString("4-"+e,100,100);return;}
									// readByte is signed, so each channel is masked to its low 8
									// bits; cb = -1 becomes 0xFF instead of setting every bit of
									// rgb.
									rgb=((cr<<16)&0xFF0000)|((cg<<8)&0xFF00)|(cb & 0xFF);
									bi.setRGB(x,y,rgb);
								}
                     gg=g;
                     g.drawImage(bi,0,0,this);
		 }
		 public void stop()
		{
			try
			{
			    try{th.stop();}catch(Exception e){}
			    if(output!=null)
								{	
								   // A failed write is ignored so the streams still close.
								   try{output.writeByte(2);}catch(IOException e){}
								   output.close();
								   output=null;
								}
								if(input!=null)
								{
									input.close();
									input=null;
								}
								if(MyClient!=null)
								{
									MyClient.close();
									MyClient=null;
								}
			}
			catch(Exception e){}
		}
		 public void destroy()
		 {
			 this.stop();
			 th=null;
		 }
	}
