// Stand-in for the webcam server: it serves a picture file, scaled to 352x292, as the camera's frames.
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import javax.imageio.ImageIO;

/**
 * Each byte 1 from a client sends the same raw BGR frame; byte 2 closes.
 */
public class webcamserver
{
	public static void main(String[] args) throws Exception
	{
		BufferedImage frame=new BufferedImage(352,292,BufferedImage.TYPE_3BYTE_BGR);
		frame.getGraphics().drawImage(ImageIO.read(new File(args[0])),0,0,352,292,null);
		byte[] bytes=((DataBufferByte)frame.getRaster().getDataBuffer()).getData();
		ServerSocket server=new ServerSocket(8888);
		while(true)
		{
			try(Socket client=server.accept())
			{
				InputStream input=client.getInputStream();
				for(int b=input.read();b!=2&&b!=-1;b=input.read())
					if(b==1) client.getOutputStream().write(bytes);
			}
			catch(IOException e){}
		}
	}
}
