/*
 * Lays out an EulerPanel above a row of Scramble and Shake buttons, loads the panel's edge array
 * from the comma-separated "edges" parameter, then calls panel.init(). Button actions move only
 * nodes whose fixed flag is false, and start/stop pass straight to the panel.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.util.StringTokenizer;

public class EulerGraph extends Applet
{
  EulerPanel panel;

  public void init()
  {
      setLayout(new BorderLayout());
      panel = new EulerPanel(this);
      add("Center",panel);
      Panel buttons = new Panel();
      add("South",buttons);
      buttons.add(new Button("Scramble"));
      buttons.add(new Button("Shake"));
      String str = getParameter("edges");
      int i = 0;
      // Tokens fill panel.edge in order from index 0, so "0,1,1,2" sets edge[0..3].
      StringTokenizer st = new StringTokenizer(str,",");
      String token;
      while (st.hasMoreTokens())
      {
        token = st.nextToken();
        panel.edge[i++] = Integer.valueOf(token).intValue();
      }
      panel.init();
      super.init();
  }

  public void start()
  {
    // Start animating!
    panel.start();
  }

  public void stop()
  {
    panel.stop();
  }

  public boolean action(Event evt, Object arg)
  {
    if ("Scramble".equals(arg)) // arrange the nodes
    {
      Dimension d = size();
      for (int i=0; i < panel.N; i++)
      {
      	Vector2 n = panel.node[i];
      	if (n.fixed) continue;
      	// Keeps a 10-pixel margin: a width of 200 gives x in [10,190).
      	n.x = 10+(d.width-20)*Math.random();
      	n.y = 10+(d.height-20)*Math.random();
      }
      return(true);
    }
    if ("Shake".equals(arg))
    {
      for (int i=0; i <panel.N; i++)
      {
      	Vector2 n = panel.node[i];
      	if (n.fixed) continue;
      	// Moves each coordinate by a random amount in [-50,50).
      	n.x += 100*Math.random() - 50;
      	n.y += 100*Math.random() - 50;
      }
      return(true);
    }
    return(false);
  }
}
