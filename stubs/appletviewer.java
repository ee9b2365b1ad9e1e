// Stand-in for the browser that hosts the applet: its first argument is the code base's URL.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public class appletviewer
{
	public static void main(String[] args) throws Exception
	{
		URL base=new URL(args[0]);
		webcam applet=new webcam();
		applet.setStub(new AppletStub()
		{
			// isActive stays true even after stop, unlike a browser's stub, which reports a
			// stopped applet as inactive.
			public boolean isActive(){return true;}
			public URL getDocumentBase(){return base;}
			public URL getCodeBase(){return base;}
			public String getParameter(String name){return null;}
			public AppletContext getAppletContext(){return null;}
			public void appletResize(int width,int height){}
		});
		Frame frame=new Frame("webcam");
		applet.setPreferredSize(new Dimension(352,292));
		frame.add(applet);
		frame.pack();
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		applet.init();
		applet.start();
		frame.setVisible(true);
	}
}
