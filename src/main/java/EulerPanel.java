/*
 * Draws an interactive triangle on an AWT panel along with its side midpoints, centroid,
 * circumcenter, orthocenter, Euler center and circle, vertex-to-orthocenter midpoints and altitude
 * feet, using an off-screen buffer. Only node[0..2], the vertices, hold real state; findNodes
 * rebuilds node[3..15] from them at every paint. A thread started by start calls relax every 100
 * ms, which moves the vertices by spring and repulsion forces toward the side lengths stored in
 * edge. The mouse handlers pick the nearest node and set ipick, which chooses the paint overlay.
 * They then move a vertex, translate the triangle, or rotate and scale it about the centroid,
 * sharing node, edge and pick with relax under the panel's lock.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;

class EulerPanel
    extends Panel
    implements Runnable
{
    final Color NODECOLOR = new Color(250, 220, 100);
    final Color PICKCOLOR = Color.red;
    final Color INFOCOLOR = Color.darkGray;  
    final Color LINECOLOR = Color.darkGray;
    final Color EDGECOLOR = Color.darkGray;
    final Color MASSCOLOR = new Color(40, 180, 100);	
    final Color CIRCCOLOR = Color.red;
    final Color ORTHCOLOR = Color.blue;
    final Color CENTCOLOR = Color.white;
    final Color MIHVCOLOR = Color.cyan;
    final Color IHEDCOLOR = Color.magenta;

    EulerGraph graph;
    Thread engine;

    /**
     * N counts the triangle vertices, which lead the node array; NN counts every node, including
     * the 13 derived points.
     */
    final int N = 3;
    final int NN = 16;
    Vector2[] node;
    /**
     * edge[i] is the target length of the side opposite vertex i. All entries start at 0, so until
     * a drag sets them the springs pull every side shorter and only the repulsion in relax keeps
     * the vertices apart.
     */
    double[] edge;

    /**
     * The off-screen buffer, the size it was created for, and its Graphics; paint rebuilds all
     * three when the panel size changes.
     */
    Image image;
    Dimension imagesize;
    Graphics bg;
    
    /**
     * pick is the node under the mouse during a drag and ipick is its index (-1 when none).
     * pickfixed saves the node's fixed flag so mouseUp can restore it.
     */
    Vector2 pick;
    int ipick;
    boolean pickfixed;

    boolean stress;
    /**
     * True from a mouseDown that hits a node until mouseUp; while it is set, run skips relax.
     */
    boolean dragged;

    /**
     * The array slots stay null until init fills them; parent is used only for showStatus.
     */
    EulerPanel(EulerGraph parent)
    {
	node = new Vector2[NN];
        edge = new double[N];
	graph = parent;
    }
    
    /**
     * init must run before start or paint, which dereference every node entry. Only the first
     * three random positions (each within ±50 of (300, 200)) matter, because findNodes overwrites
     * the rest.
     */
    public void init()
    {
	for (int i = 0; i < NN; i++)
	    {
		Vector2 n = new Vector2();
		n.x = 300 + (Math.random() - 0.5) * 100;
		n.y = 200 + (Math.random() - 0.5) * 100;		
		node[i] = n;
	    }
        
	node[0].label = "Vertex A";
	node[1].label = "Vertex B";
	node[2].label = "Vertex C";
	node[3].label = "Midpoint of BC: AA' is a median";
	node[4].label = "Midpoint of AC: BB' is a median";
	node[5].label = "Midpoint of AB: CC' is a median";
	node[6].label = "Centroid G is an intersection of the medians. Also [HG] = 2[OG]";
	node[7].label = "Circumcenter O: intersection of the perpendicular bisectors of the sides";
	node[8].label = "Orthocenter H: intersection of the altitudes";
	node[9].label = "Euler center is a midpoint between ortho- and circumcenters";
	node[10].label = "K is a midpoint of HA";
	node[11].label = "L is a midpoint of HB";
	node[12].label = "M is a midpoint of HC";
	node[13].label = "F is an intersection of AB and HC";
	node[14].label = "D is an intersection of BC and HA";
	node[15].label = "E is an intersection of AC and HB";
		
	pick = null;
	ipick = -1;
    }

    public void run()
    {
	while(true) 
	    {
		// Skipping the simulation during a drag keeps the springs from fighting the mouse.
		if (!dragged) relax();
		try {
		    Thread.sleep(100);
		} catch (InterruptedException e) { 
		    break; 
		}
	    } 
	return;
    }
    
    synchronized void relax()
    {
	for (int i = 0; i < N; i++)
	    {
		// j and k are the two vertices other than i: i=0 gives (1,2), i=1 gives (2,0), i=2 gives
		// (0,1). So edge[i] is the side opposite vertex i, matching how mouseDrag fills edge.
		int j = (i >= N - 1) ? 0 : i + 1;
		int k = (j >= N - 1) ? 0 : j + 1;
		double dx = node[k].x - node[j].x;
		double dy = node[k].y - node[j].y;
		double l = Math.sqrt(dx * dx + dy * dy);
		double L = edge[i];
		// f * (dx, dy) has length (L - l) / N. With L = 120, l = 100 and N = 3, each end moves
		// 6.67 px, which is more than the 5 px cap below. Coincident ends (l = 0) get no spring
		// force; the repulsion below separates them.
		double f = (l == 0) ? 0 : 1.0 * (L - l) / (l * N);
		double fx = f * dx;
		double fy = f * dy;
		// Forces go into dx and dy rather than positions, so all three springs read the same
		// positions this tick.
		node[k].dx += fx;
		node[k].dy += fy;
		node[j].dx += -fx;
		node[j].dy += -fy;
	    }
	for (int i = 0; i < N; i++)
	    {
		Vector2 m = node[i];
		double dx = 0;
		double dy = 0;
		for (int j = 0; j < N; j++)
		    {
			if (i == j) continue;
			Vector2 c = node[j];
			double vx = m.x - c.x;
			double vy = m.y - c.y;
			double lensqr = vx * vx + vy * vy;
			// Coincident nodes have no direction to push along, so each axis gets a random push in
			// [0,1).
			if (lensqr == 0)
			    {
				dx += Math.random();
				dy += Math.random();
			    }
			else if (lensqr < 100 * 100)
			    {
				// vx/lensqr has magnitude 1/distance, so nearer neighbours within 100 px push
				// harder.
				dx += vx / lensqr;
				dy += vy / lensqr;
			    }
		    }
		double dlen = dx * dx + dy * dy;
		if (dlen > 0)
		    {
			// Dividing by half the length scales the net repulsion to exactly 2 px. For example,
			// (0.03, 0.04) has length 0.05, so dlen becomes 0.025 and the push is (1.2, 1.6).
			dlen = Math.sqrt(dlen) / 2;
			m.dx += dx / dlen;
			m.dy += dy / dlen;
		    }
	    }
	Dimension d = size();
	for (int i = 0; i < N; i++)
	    {
		Vector2 n = node[i];
		if (!n.fixed)
		    {
			// Each step is clamped to 5 px per axis, then to the panel bounds. Fixed nodes stay
			// put, but their velocity still decays below.
			n.x += Math.max(-5, Math.min(5, n.dx));
			n.y += Math.max(-5, Math.min(5, n.dy));
			if (n.x < 0) n.x = 0;
			else if (n.x > d.width) n.x = d.width;
			if (n.y < 0) n.y = 0;
			else if (n.y > d.height) n.y = d.height;
		    }
		// Halving the leftover velocity every tick damps motion, so a node settles once the forces
		// balance.
		n.dx /= 2;
		n.dy /= 2;
	    }
        
	repaint();
    }

    /**
     * Sends repaints straight to paint, which fills the whole buffer itself and copies it with one
     * drawImage.
     */
    public synchronized void update(Graphics g)
    {
	paint(g);
    }

    public void paint(Graphics g)
    {
	Dimension d = size();
	if (image == null || 
	    d.width != imagesize.width || d.height != imagesize.height) 
	    {
		image = createImage(d.width, d.height);
		imagesize = d;
		bg = image.getGraphics();
		bg.setFont(getFont());
	    }
	bg.setColor(Color.white);
	bg.fillRect(0, 0, d.width, d.height);
	bg.setColor(Color.black);
	bg.drawRect(0, 0, d.width - 1, d.height - 1); 
	
	// Derived nodes must be recomputed before they are read, because a drag or relax may have
	// moved the vertices.
	findNodes();

	Point v1 = new Point((int) node[0].x, (int) node[0].y);
	Point v2 = new Point((int) node[1].x, (int) node[1].y);
	Point v3 = new Point((int) node[2].x, (int) node[2].y);
	Point m1 = new Point((int) node[3].x, (int) node[3].y);
	Point m2 = new Point((int) node[4].x, (int) node[4].y);
	Point m3 = new Point((int) node[5].x, (int) node[5].y);
	Point centroid = new Point((int) node[6].x, (int) node[6].y);
	Point o = new Point((int) node[7].x, (int) node[7].y);
	Point h = new Point((int) node[8].x, (int) node[8].y);
	Point e = new Point((int) node[9].x, (int) node[9].y);
	Point k = new Point((int) node[10].x, (int) node[10].y);
	Point l = new Point((int) node[11].x, (int) node[11].y);
 	Point m = new Point((int) node[12].x, (int) node[12].y);
 	Point f = new Point((int) node[13].x, (int) node[13].y);
 	Point d1 = new Point((int) node[14].x, (int) node[14].y);
 	Point d2 = new Point((int) node[15].x, (int) node[15].y);



	// drawing edges of the triangle
	bg.setColor(LINECOLOR);
	bg.drawLine(v1.x, v1.y, v2.x, v2.y);
	bg.drawLine(v2.x, v2.y, v3.x, v3.y);
	bg.drawLine(v3.x, v3.y, v1.x, v1.y);
	
	// line [HO]
	bg.drawLine(o.x, o.y, h.x, h.y);

	// Euler Circle's radius
	int radius = (int) node[9].distanceTo(node[3]);
	// drawing the Euler Circle
	bg.drawOval(e.x -radius, e.y -radius , 2*radius, 2*radius);

	// The overlay depends on the picked node. Vertices (0..2) and -1 match no case and get none.
	switch (ipick)
	    {
	    case 3:
		bg.setColor( MASSCOLOR );
		bg.drawLine(v1.x, v1.y, m1.x, m1.y);
		drawNode( bg, m1, MASSCOLOR, "A'");
		break;
	    case 4:
		bg.setColor( MASSCOLOR );
		bg.drawLine(v2.x, v2.y, m2.x, m2.y);
		drawNode( bg, m2, MASSCOLOR, "B'");
		break;
	    case 5:
		bg.setColor( MASSCOLOR );
		bg.drawLine(v3.x, v3.y, m3.x, m3.y);
		drawNode( bg, m3, MASSCOLOR, "C'");
		break;
	    case 6:
		bg.setColor( ORTHCOLOR );
		bg.drawLine(h.x, h.y, centroid.x, centroid.y);
		bg.setColor( CIRCCOLOR );
		bg.drawLine(o.x, o.y, centroid.x, centroid.y);
		bg.setColor( MASSCOLOR );
		bg.drawLine(m1.x, m1.y, v1.x, v1.y);
		bg.drawLine(m2.x, m2.y, v2.x, v2.y);
		bg.drawLine(m3.x, m3.y, v3.x, v3.y);
		drawNode( bg, m1, MASSCOLOR, "A'");
		drawNode( bg, m2, MASSCOLOR, "B'");
		drawNode( bg, m3, MASSCOLOR, "C'");

		break;

	    case 7:
		bg.setColor( CIRCCOLOR );
		bg.drawLine(m1.x, m1.y, o.x, o.y);
		bg.drawLine(m2.x, m2.y, o.x, o.y);
		bg.drawLine(m3.x, m3.y, o.x, o.y);
		drawNode( bg, m1, MASSCOLOR, "A'");
		drawNode( bg, m2, MASSCOLOR, "B'");
		drawNode( bg, m3, MASSCOLOR, "C'");
		// Circumradius
		radius = (int) node[7].distanceTo(node[0]);
		// Draw the circumcircle
		bg.setColor( LINECOLOR );
		bg.drawOval(o.x - radius, o.y - radius , 2*radius, 2*radius);
		break;
	    
	    // connectPoint extends a side when its altitude foot falls beyond it. connectPoints draws
	    // each altitude once over its vertex, foot and H, whichever order they lie in.
	    case 8:
		bg.setColor( LINECOLOR );
		connectPoint(bg, v1, v2, f);
		connectPoint(bg, v2, v3, d1);
		connectPoint(bg, v3, v1, d2);
		
		bg.setColor( ORTHCOLOR );

		connectPoints(bg, v1, d1, h);
		connectPoints(bg, v2, d2, h);
		connectPoints(bg, v3, f, h);
		
		drawNode( bg, f, IHEDCOLOR, "F");
		drawNode( bg, d1, IHEDCOLOR, "D");
		drawNode( bg, d2, IHEDCOLOR, "E");
		break;

	    // radius still holds the nine-point radius set above, so this redraws the same circle in
	    // red.
	    case 9: bg.setColor( CIRCCOLOR );
		// drawing the Euler Circle
		bg.drawOval(e.x - radius, e.y - radius , 2*radius, 2*radius);
		break;

	    case 10: //[KH]
	        bg.setColor( ORTHCOLOR );

		bg.drawLine(v1.x, v1.y, h.x, h.y);
		drawNode( bg, k, MIHVCOLOR, "K");
		
		break;
 	    case 11: //[LH]
	        bg.setColor( ORTHCOLOR );

		bg.drawLine(v2.x, v2.y, h.x, h.y);
		drawNode( bg, l, MIHVCOLOR, "L");
		
		break;
 	    case 12: //[MH]
	        bg.setColor( ORTHCOLOR );

		bg.drawLine(v3.x, v3.y, h.x, h.y);
		drawNode( bg, m, MIHVCOLOR, "M");
		
		break;
 	    case 13: //[AF]
	        bg.setColor( LINECOLOR );
		
		connectPoint(bg, v1, v2, f);
		
		bg.setColor( ORTHCOLOR );

		connectPoints(bg, h, v3, f);
		drawNode( bg, f, IHEDCOLOR, "F");
		
		break;

	    case 14: //[BD]
	        bg.setColor( LINECOLOR );
		
		connectPoint(bg, v2, v3, d1);
		
		bg.setColor( ORTHCOLOR );

		connectPoints(bg, h, v1, d1);
		drawNode( bg, d1, IHEDCOLOR, "D");
		
		break;
 	    case 15: //[CE]
	        bg.setColor( LINECOLOR );
		
		connectPoint(bg, v3, v1, d2);
		
		bg.setColor( ORTHCOLOR );

		connectPoints(bg, h, v2, d2);
		drawNode( bg, d2, IHEDCOLOR, "E");
		
		break;
	    }
	
	// Vertices are drawn last so they sit on top of any derived point that overlaps them.
	drawNode(bg, m1, MASSCOLOR, "");
	drawNode(bg, m2, MASSCOLOR, "");
	drawNode(bg, m3, MASSCOLOR, "");
	drawNode(bg, centroid, MASSCOLOR, "G");
	drawNode(bg, o, CIRCCOLOR, "O");
	drawNode(bg, h, ORTHCOLOR, "H");
	drawNode(bg, e, CENTCOLOR, "E");
	drawNode(bg, k, MIHVCOLOR, "");
	drawNode(bg, l, MIHVCOLOR, "");
	drawNode(bg, m, MIHVCOLOR, "");
	drawNode(bg, f,  IHEDCOLOR, "");
	drawNode(bg, d1, IHEDCOLOR, "");
	drawNode(bg, d2, IHEDCOLOR, "");
	drawNode(bg, v1, NODECOLOR, "A");
	drawNode(bg, v2, NODECOLOR, "B");
	drawNode(bg, v3, NODECOLOR, "C");
	
	// Copying the finished buffer in one call avoids showing a half-drawn frame.
	g.drawImage(image, 0, 0, null);
    }

    // draws a node
    // description is printed at the top, with offset values (-10, -10)
    public void drawNode(Graphics g, Point p, Color color, String description)
    {
	g.setColor( color );
	g.fillOval( p.x - 2, p.y - 2, 4, 4 );
	g.setColor( EDGECOLOR );
	g.drawOval( p.x - 2, p.y - 2, 4, 4 );
	g.drawString(description, p.x - 10, p.y - 10);
    }
    

    /**
     * Every derived point depends only on node[0..2], so the computation order below matters only
     * where H is reused.
     */
    public void findNodes()
    {
	
	double x1 = node[0].x;
	double y1 = node[0].y;
	double x2 = node[1].x;
	double y2 = node[1].y;
	double x3 = node[2].x;
	double y3 = node[2].y;
	
	// the midpoints
	node[3].x = (x2 + x3) / 2;
	node[3].y = (y2 + y3) / 2;
	node[4].x = (x1 + x3) / 2;
	node[4].y = (y1 + y3) / 2;
	node[5].x = (x1 + x2) / 2;
	node[5].y = (y1 + y2) / 2;
	
	// find centroid
	node[6].x =  (x1 + x2 + x3) / 3;
	node[6].y =  (y1 + y2 + y3) / 3;
	
	// find Circumcenter
	node[7].x =  ortho(x1, y1, x2, y2, x3, y3);
	// Swapping each x with its y flips the sign of both numerator and denominator in ortho's
	// formula, which yields the y coordinate.
	node[7].y =  ortho(y1, x1, y2, x2, y3, x3);
	
	// find orthocenter
	node[8].x = ortho(x2 + x3 - x1, y2 + y3 - y1, x1 + x3 - x2, y1 + y3 - y2, x1 + x2 - x3, y1 + y2 - y3);
	node[8].y = ortho(y2 + y3 - y1, x2 + x3 - x1, y1 + y3 - y2, x1 + x3 - x2, y1 + y2 - y3, x1 + x2 - x3);
	
	// find Eulers Center
	node[9].x = (node[7].x + node[8].x) / 2;
	node[9].y = (node[7].y + node[8].y) / 2;

	// find K L M, the midpoints between the orthocenter and the vertices
	node[10].x = (node[8].x + node[0].x)/2;
	node[10].y = (node[8].y + node[0].y)/2;
	
	node[11].x = (node[8].x + node[1].x)/2;
	node[11].y = (node[8].y + node[1].y)/2;

	node[12].x = (node[8].x + node[2].x)/2;
	node[12].y = (node[8].y + node[2].y)/2;
	
	double hx = node[8].x;
	double hy = node[8].y; // the coordinates of the orthocenter
	
	// find F, D, E, the feet of the altitudes on the sides
	
	node[13].x = intersection(x1, y1, x2, y2, x3, y3, hx, hy);
	node[13].y = intersection(y1, x1, y2, x2, y3, x3, hy, hx);

	node[14].x = intersection(x2, y2, x3, y3, x1, y1, hx, hy);
	node[14].y = intersection(y2, x2, y3, x3, y1, x1, hy, hx);
	
	node[15].x = intersection(x3, y3, x1, y1, x2, y2, hx, hy);
	node[15].y = intersection(y3, x3, y1, x1, y2, x2, hy, hx);


    }

    // functions that returns the x-coordinate of the circumcenter (or orthocenter)
    // the circumcenter (orthocenter) coordinates are (x,y)
    // the triangle vertices coordinates are (a1,a2), (b1,b2), (c1, c2)
    public double ortho(double a1, double a2, double b1, double b2, double c1, double c2)
    {

	double x = ( (a1 * a1 + a2 * a2) * (b2 - c2) + 
		     (b1 * b1 + b2 * b2) * (c2 - a2) + 
		     (c1 * c1 + c2 * c2) * (a2 - b2)) / (2 * ( a1 * (b2 - c2) + b1 * (c2 - a2) + c1 * (a2 - b2) )) ;
	
	return x;
    }

    // returns x of the intercetpion of lines (a1, a2) - (b1, b2) and (c1, c2) - (d1, d2)
    public double intersection(double a1, double a2, double b1, double b2, double c1, double c2, double d1, double d2)
    {
	double denominator = (b2 - a2) * (d1 - c1) - (d2 - c2) * (b1 - a1);
	
	// A zero denominator means the lines are parallel or one is a single point.
	if (denominator == 0) return Double.MAX_VALUE;
	return ((d1 * c2 - c1 * d2) * (b1 - a1) - (b1 * a2 - a1 * b2) * (d1 - c1)) / denominator;
    }

    // HELPER FUNCTIONS FOR DRAWING LINES

        
    // connect a Point c to two other points a,b in a way that is aesthetically correct
    public void connectPoint(Graphics g, Point a, Point b, Point c)
    {
	int min, max;
	min = Math.min(a.x, b.x);
	max = Math.max(a.x, b.x);

	if (c.x < min)
	    {
		if (a.x == min) g.drawLine(a.x, a.y, c.x, c.y);
		else g.drawLine(b.x, b.y, c.x, c.y);
	    }
	else if (c.x > max)
	    {
		if (a.x == max) g.drawLine(a.x, a.y, c.x, c.y);
		else g.drawLine(b.x, b.y, c.x, c.y);
	    }
    }


    // connects three points in the best possible way
    public void connectPoints(Graphics g, Point a, Point b, Point c)
    {
	int min = Math.min(Math.min(a.x, b.x), c.x);
	int max = Math.max(Math.max(a.x, b.x), c.x);
	
	
	if ((a.x > min) && (a.x < max)) 
	    {
		g.drawLine(b.x, b.y, c.x, c.y);
		return;
	    }
	if ((b.x > min) && (b.x < max)) 
	    {
		g.drawLine(a.x, a.y, c.x, c.y);
		return;
	    }
	if ((c.x > min) && (c.x < max)) 
	    {
		g.drawLine(a.x, a.y, b.x, b.y);
		return;
	    }
    }
	
    /**
     * Rotates and scales the vertices about the centroid node[6]. Because every derived point
     * follows such a similarity, the picked point turns and stretches toward the mouse.
     */
    public void transform(int x, int y)
    {
	Vector2 p1 = new Vector2( x, y );
	Vector2 p2 = node[6];

	// The turn direction from the centroid through pick to the mouse chooses which formula
	// Vector2.rotate uses.
	int dir = p1.getOrientation(p2, pick);
	if (dir == 0) System.out.println("dir is screwed");
	// This is the cosine of the angle at the centroid between pick and the mouse. It is NaN when
	// either coincides with the centroid; the range test then fails, and it also skips turns of
	// 90° or more in one event.
	double cosa = p1.getCosA(p2, pick);
	double l1 = pick.distanceTo( p2 );
	double l2 = p1.distanceTo( p2 );

	// R O T A T I O N
	if ( dir!=0 && cosa > 0 && cosa < 1 ) {
	    for ( int i=0; i<N; i++ ) node[i].rotate( p2, cosa, dir );
	}

	if (l1==0 || l2==0) return; //division by zero (scale by 0)

	// S C A L E
	for ( int i=0; i<N; i++ ) node[i].scale( p2, l2 / l1 );
    }
    
    // EVENT HANDLING (CALLED BACK BY JAVA)
    
    public synchronized boolean mouseDown(Event e, int x, int y)
    {
	// A node must lie within sqrt(32), about 5.7 px, and the nearest one wins.
	double dd2 = 32;
	for (int i = 0; i < NN; i++)
	    {
		Vector2 n = node[i];
		double d2 = (n.x - x) * (n.x - x) + (n.y - y) * (n.y - y);
		if (d2 < dd2)
		    {
			pick = n;
			ipick = i;
			dd2 = d2;
		    }
	    }
	if (pick != null)
	    {
		dragged = true;
		pickfixed = pick.fixed;
		pick.fixed = true;
		// For a derived node this position is overwritten by findNodes at the next paint.
		pick.x = x;
		pick.y = y;
		graph.showStatus(pick.label);
		repaint();
	    }
	return true;
    }
    
    public synchronized boolean mouseDrag(Event e, int x, int y)
    {
	if (pick != null)
	    {
		if (ipick < N) //pick Node
		    {
			pick.x = x;
			pick.y = y;

			// Moving vertex i changes the two sides that touch it. For i=0, edge[1] = |CA| and
			// edge[2] = |BA|, while edge[0] is unchanged.
			int i = ipick;
			int j = ( i >= N - 1 ) ? 0 : i + 1;
			int k = ( j >= N - 1 ) ? 0 : j + 1;
			edge[j] = node[k].distanceTo( node[i] );
			edge[k] = node[j].distanceTo( node[i] );

		    } else if (ipick == 6) { //pick Centroid
			// Translates all three vertices by the offset from the current centroid to the mouse.
			double ngx = x - node[6].x;
			double ngy = y - node[6].y;

			for ( int i=0; i<N; i++ ) {
			    node[i].x += ngx;
			    node[i].y += ngy;
			}

		    } else {
			transform( x, y );

			// The new shape becomes the spring targets, so relax does not pull it back.
			edge[0] = node[1].distanceTo(node[2]);	
			edge[1] = node[2].distanceTo(node[0]);	
			edge[2] = node[0].distanceTo(node[1]);			
		    }	
		repaint();
	    }
	return true;
    }
    
    public synchronized boolean mouseUp(Event e, int x, int y)
    {
	if (pick != null)
	    {
		// Return to fixed state
		dragged = false;
		// A dragged vertex stays where the button is released.
		pick.x = x;
		pick.y = y;	   
		pick.fixed = pickfixed;
		pick = null;
		ipick = -1;
		graph.showStatus("");
		repaint();
	    }
	return true;
    }
    
    // APPLET START AND STOP
    public void start()
    {
	// Starts a fresh simulation thread on each call.
	engine = new Thread(this);
	engine.start();
    }
    
    public void stop()
    {
	engine.interrupt(); // run ends at its next sleep
    }
}

// END EulerPanel
