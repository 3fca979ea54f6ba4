import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;

/**
 * Animated view of a binary tree. Each node has a drawn position x,y and a target X,Y. The runner
 * thread moves x,y toward X,Y once every sleeptime ms. treenode is the moving ball that carries
 * the data being searched (LOCATING), inserted (INSERTING) or removed (REMOVING). INSERTED
 * waits for a new node to settle, and STABLE is idle.
 */
class BTPanel extends Panel implements Runnable
{
  final Color NODECOLOR = new Color(250, 220,100);	/* node color       */
  final Color LINECOLOR = Color.darkGray;	/* border and line  */
  final Color EDGECOLOR = Color.black;	/* border color     */
  final Color ROOTCOLOR = new Color(255,100,100);	/* picked node      */
  final Color PICKCOLOR = Color.green;           	/* prev/next of picked node */
  final Color BALLCOLOR = new Color(110,120,255);	/* moving search ball */
  final Color FINDCOLOR = ROOTCOLOR;     		/* search highlight */
  final static int XROOTSTEP = 128;
  final static int XSTEP = 16;
  final static int YSTEP = 32;

  int     sleeptime = 100;
  boolean inverse = true;

  BSTApplet    applet;	/* reference to the applet        */
  Thread       engine;	/* thread running run()           */

  BTTree  	tree;
  Point		center;
  BTNode        picknode;
  BTNode        prevpick;
  BTNode        nextpick;
  BTNode        treenode;
  BTNode	nextnode;

  Image  	image;
  Graphics	bg;

  BTPanel(BSTApplet applet)
  {
    this.applet = applet;
    this.engine = null;
    this.tree   = new BTTree();
    this.center = new Point(0,0);
    this.treenode = new BTNode();
    this.picknode = null;
    this.prevpick = null;
    this.nextpick = null;
    this.nextnode = null;
  }

  public void  locate(BTData data) // search node for data
  {
    if (treenode.mode == BTNode.INSERTED) nextnode.mode = BTNode.INSERTED; // a new node still settling is marked as arrived
    if (tree.root != null)
    {
      if (treenode.mode == BTNode.INSERTING) insert(treenode.data); // a travelling insert is finished first
      treenode.mode = BTNode.LOCATING;
      treenode.init(data);
      treenode.x = tree.root.x;
      treenode.y = 0;
      treenode.X = tree.root.x;
      treenode.Y = tree.root.y;
      nextnode = tree.root;
      applet.playSound(BSTApplet.DRIP);
    }
  }

  public void  insert(BTData data) // insert node for data
  {
    BTNode node;
    if (treenode.mode == BTNode.INSERTED) nextnode.mode = BTNode.INSERTED; // a new node still settling is marked as arrived
    if (tree.root == null) // first node
    {
      node = tree.insert(data);
      node.x = center.x;
      node.y = 0;
      node.X = center.x;
      node.Y = center.y;
    }
    else
    {
      // If an earlier insert is still travelling, its data is inserted at once so it is not lost
      // when the ball restarts with the new data.
      if (treenode.mode == BTNode.INSERTING) // insert next
      {
        nextnode = tree.insert(treenode.data);
	if (nextnode == null) applet.playSound(BSTApplet.MISS); // already present
	else
        {
	  // A node inserted this way starts at its parent's position and slides out from there.
	  if (nextnode.parent != null)
	  {
	    nextnode.x = nextnode.parent.x;
	    nextnode.y = nextnode.parent.y;
	  }
          else
	  {
	    nextnode.x = center.x;
	    nextnode.y = 0;
	  }
          placeNodes();
	  applet.playSound(BSTApplet.GOOD);
        }
      }
      treenode.mode = BTNode.INSERTING;
      treenode.init(data);
      treenode.x = tree.root.x;
      treenode.y = 0;
      treenode.X = tree.root.x;
      treenode.Y = tree.root.y;
      nextnode = tree.root;
    }
    applet.playSound(BSTApplet.DRIP);
  }

  public void  remove(BTData data) // remove node for data
  {
    if (treenode.mode == BTNode.INSERTED) nextnode.mode = BTNode.INSERTED; // a new node still settling is marked as arrived
    if (tree.root != null)
    {
      if (treenode.mode == BTNode.INSERTING) insert(treenode.data); // a travelling insert is finished first
      // If an earlier remove is still travelling, it is finished at once before the ball restarts.
      if (treenode.mode == BTNode.REMOVING) // remove next
      {
        nextnode = tree.remove(treenode.data);
	if (nextnode == null) applet.playSound(BSTApplet.MISS); // not found
	else
        {
          placeNodes();
	  applet.playSound(BSTApplet.GOOD);
        }
        if (tree.root == null) { treenode.mode = BTNode.STABLE; return; } // that remove emptied the tree
      }
      treenode.mode = BTNode.REMOVING;
      treenode.init(data);
      treenode.x = tree.root.x;
      treenode.y = 0;
      treenode.X = tree.root.x;
      treenode.Y = tree.root.y;
      nextnode = tree.root;
      applet.playSound(BSTApplet.DRIP);
    }
  }

  public void  delall() // delete all nodes
  {
    treenode.mode = BTNode.STABLE;
    if (tree.root != null) tree.delall();
    placeNodes();
  }

  public void  balance() // balance the tree
  {
    treenode.mode = BTNode.STABLE;
    BTTree newtree = new BTTree(true);
    newtree.insert(tree);
    if (tree.root != null) tree.delall();
    tree = newtree; // set to new tree
    newtree = null;
    placeNodes(); // place new nodes
  }

  public void  resetModes() // reset mode to idle
  {
    BTNode node = tree.root;
    while (node != null)
    {
      node.mode = BTNode.STABLE;
      node = node.nextPrO();
    }
  }

  public void  resetNodes()
  {
    BTNode node = tree.root;
    while (node != null)
    {
      node.x = node.X;
      node.y = 0;
      node = node.nextPrO();
    }
  }

  /**
   * Synchronized with the mouse handlers, so picknode cannot change in the middle of a step.
   */
  synchronized void moveNodes() // move nodes
  {
    BTNode node;
    node = tree.root;
    while (node != null) // reset node
    {
      // The picked node follows the mouse directly and is not animated.
      if (node != picknode)
      {
        // Each tick closes half of the remaining distance and snaps to the target once half rounds
        // to 0. Example: x=0, X=100 gives 50, 75, 87, 93, 96, 98, 99, 100.
        int dX = (node.X - node.x)/2;
        int dY = (node.Y - node.y)/2;
        node.x = (dX  == 0) ? node.X : node.x + dX;
        node.y = (dY  == 0) ? node.Y : node.y + dY;
      }
      node = node.nextPrO();
    }
    if (treenode.mode == BTNode.STABLE) return;
    switch(treenode.mode)
    {
      case BTNode.LOCATING: // search node
      {
        int dX = (treenode.X - treenode.x)/2;
        int dY = (treenode.Y - treenode.y)/2;
        treenode.x = (dX  == 0) ? treenode.X : treenode.x + dX;
        treenode.y = (dY  == 0) ? treenode.Y : treenode.y + dY;
	// The ball has reached nextnode. Here, nextdown returning nextnode means a match, null means
	// there is no child to descend to, and any other node is the next stop.
	if (dX == 0 && dY == 0) // adjust target
        {
          node = nextnode.nextdown(treenode.data);
	  if (node == nextnode) // found node
          {
	    treenode.mode = BTNode.STABLE;
	    nextnode.mode = BTNode.LOCATED;
	    applet.playSound(BSTApplet.GOOD);
          }
	  else
	  if (node == null)
	  {
	    treenode.mode = BTNode.STABLE;
	    applet.playSound(BSTApplet.MISS);
          }
	  else
	  {
	    nextnode      = node;
	    treenode.X    = node.x;
	    treenode.Y    = node.y;
	    applet.playSound(BSTApplet.DRIP);
          }
        }
      }
      break;
      case BTNode.INSERTING: // insert node
      {
        int dX = (treenode.X - treenode.x)/2;
        int dY = (treenode.Y - treenode.y)/2;
        treenode.x = (dX  == 0) ? treenode.X : treenode.x + dX;
        treenode.y = (dY  == 0) ? treenode.Y : treenode.y + dY;
	if (dX == 0 && dY == 0) // adjust target
        {
          node = nextnode.nextdown(treenode.data);
	  if (node == null)
	  {
	    // placeNodes sets the new node's target before its start is moved to the parent, so it
	    // slides out of the parent. INSERTED then waits for it to arrive.
	    node = tree.insert(treenode.data);
            placeNodes();
	    node.x = nextnode.x;
	    node.y = nextnode.y;
	    treenode.mode = BTNode.INSERTED;
	    node.mode = BTNode.INSERTING;
	    nextnode = node;
	    applet.playSound(BSTApplet.GOOD);
          }
	  else
	  if (node == nextnode)
          {
	    treenode.mode = BTNode.STABLE;
	    nextnode.mode = BTNode.STABLE;
	    applet.playSound(BSTApplet.MISS);
          }
	  else
	  {
	    nextnode      = node;
	    treenode.X    = node.x;
	    treenode.Y    = node.y;
	    applet.playSound(BSTApplet.DRIP);
          }
        }
      }
      break;
      case BTNode.INSERTED: // inserted
      {
	// Only after the new node reaches its target is it marked to blink and the ball hidden.
	if (nextnode.x == nextnode.X && nextnode.y == nextnode.Y)
        {
	  treenode.mode = BTNode.STABLE;
	  nextnode.mode = BTNode.INSERTED;
	  placeNodes();
        }
      }
      break;
      case BTNode.REMOVING: // remove
      {
        int dX = (treenode.X - treenode.x)/2;
        int dY = (treenode.Y - treenode.y)/2;
        treenode.x = (dX  == 0) ? treenode.X : treenode.x + dX;
        treenode.y = (dY  == 0) ? treenode.Y : treenode.y + dY;
	if (dX == 0 && dY == 0) // adjust target
        {
          node = nextnode.nextdown(treenode.data);
	  if (node == nextnode)
	  {
	    treenode.mode = BTNode.STABLE;
	    nextnode = tree.remove(treenode.data);
	    nextnode.data = null;
	    nextnode = null;
            placeNodes();
	    applet.playSound(BSTApplet.GOOD);
          }
	  else
	  if (node == null)
	  {
	    treenode.mode = BTNode.STABLE;
	    applet.playSound(BSTApplet.MISS);
          }
	  else
	  {
	    nextnode      = node;
	    treenode.X    = node.x;
	    treenode.Y    = node.y;
	    applet.playSound(BSTApplet.DRIP);
          }
        }
      }
      break;
    }
  }

  /**
   * With a node picked, the layout is relative to that node's subtree. Its parent link is cut for
   * the duration so depth() counts from the picked node, and it must be restored at the end.
   */
  public void placeNodes() // calculate X,Y for all nodes
  {
    if (tree.root == null) return; // nothing to place
    BTNode node;
    BTNode root;
    if (picknode == null)
    {
      root   = tree.root;
      root.X = center.x;
      root.Y = center.y;
    }
    else root = picknode;
    BTNode parent = root.parent;
    root.parent = null;
    int Y, X, xside;
    if (applet.treeInOrder) // In Order
    {
      // X becomes the in-order rank relative to root. With 3 smaller nodes, the leftmost lands at
      // root.X - 48.
      X = 0;
      node = root;
      while (node.prevInO() != null) // the smallest
      {
        node = node.prevInO();
        X--;
      }
      while (node != null)
      {
        Y = depth(node);
        node.X = root.X + XSTEP * X;
        node.Y = root.Y + YSTEP * Y;
        X++;
        node = node.nextInO();
      }
    }
    else // Pre Order
    {
      node = root;
      while (node != null)
      {
        Y = depth(node);
        xside = xside(node,Y);
        node.X = root.X + xside;
        node.Y = root.Y + YSTEP  * Y;
        node = node.nextPrO();
      }
    }
    root.parent = parent;
  }

  /**
   * Counts parent links up to the first node without a parent. Inside placeNodes this is the
   * layout root.
   */
  public int depth(BTNode node) // return depth of node
  {
    int N = 0;
    while (node.parent != null) // count steps to the root
    {
      node = node.parent;
      N++;
    }
    return(N);
  }

  /**
   * The edge into depth d spans XROOTSTEP/2^d pixels. Example: for the left-right grandchild, -64
   * + 32 = -32. Below depth 7 the span is under 1 pixel and truncates in the int cast.
   */
  public int xside(BTNode node, int Y) // return xside of node
  {
    double curwidth = XROOTSTEP;
    double xside    = 0;
    int i;
    // This starts with the span of the deepest edge, which is doubled on each step up.
    for (i=0; i < Y; i++) curwidth /= 2;
    for (i=0; i < Y; i++)
    {
      BTNode parent = node.parent;
      if (node == parent.lchild)
      {
        xside -= curwidth;
      }
      else
      {
        xside += curwidth;
      }
      node = parent;
      curwidth *= 2;
    }
    return((int)xside);
  }


  /*
   * This function should not call the superclass.
   * Otherwise the old picture will first be erased,
   * and then will be painted the graphics.
   * This would cause the picture to flicker.
   */
  public synchronized void update(Graphics g)
  {
    // Draws into the off-screen image without clearing the panel first.
    paint(g);
  }


  public void paint(Graphics g)
  {
    Dimension size = size();
    // The buffer, the centre and the layout are rebuilt only when the panel size changes.
    if (image==null    ||
        size.width  != image.getWidth(null) ||
        size.height != image.getHeight(null))
    {
      center.x = size.width/2;
      center.y = size.height/8;
      placeNodes();
      image = createImage(size.width,size.height);
      bg    = image.getGraphics();
      bg.setFont(getFont());
    }

    bg.setColor(Color.white);
    bg.fill3DRect(0,0,size.width,size.height,true);
    bg.setColor(LINECOLOR);
    bg.drawRect(0,0,size.width-1,size.height-1);

    drawLines(bg);
    drawNodes(bg);

    g.drawImage(image,0,0,null);
  }

  public void drawLines(Graphics g)
  {
    if (tree.root != null)
    {
      g.drawLine(center.x,0,tree.root.x,tree.root.y);
    }
    BTNode node;
    node = tree.root;
    while (node != null) // draw solid lines
    {
      if (node.parent != null)
      {
	g.drawLine(node.x,node.y,node.parent.x,node.parent.y);
      }
      node = node.nextPrO();
    }
  }

  public void drawNodes(Graphics g)
  {
    FontMetrics fm = g.getFontMetrics();
    // This toggles on every paint, so found and inserted nodes blink.
    inverse = !inverse;
    BTNode node;
    node = tree.root;
    while (node != null) // draw solid nodes
    {
      drawNode(g,node,fm);
      node = node.nextPrO();
    }
    // Picked nodes are drawn a second time so they sit on top of overlapping nodes.
    if (picknode != null) drawNode(g,picknode,fm);
    if (prevpick != null) drawNode(g,prevpick,fm);
    if (nextpick != null) drawNode(g,nextpick,fm);
    // The ball is hidden while idle and while INSERTED.
    if (treenode.mode == BTNode.LOCATING || treenode.mode == BTNode.INSERTING || treenode.mode == BTNode.REMOVING)
    {
      drawNode(g,treenode,fm);
    }
  }

  public void drawNode(Graphics g, BTNode b, FontMetrics fm)
  {
    int x = b.x;
    int y = b.y;
    // The oval is 10 px wider and 4 px taller than the text. The text is centred using that
    // padding and placed on its baseline by the ascent.
    int w = fm.stringWidth(b.data.toString()) + 10;
    int h = fm.getHeight() + 4;
    Color  nodecolor;
    Color  statcolor = NODECOLOR;
    if (b == picknode)
    {
      nodecolor = ROOTCOLOR;
    }
    else if (b == prevpick || b == nextpick)
    {
      nodecolor = PICKCOLOR;
    }
    else if (b == treenode || b.mode == BTNode.INSERTING)
    {
      nodecolor = BALLCOLOR;
    }
    else if (b.mode == BTNode.LOCATED) // found
    {
      nodecolor = (inverse) ? FINDCOLOR : statcolor;
    }
    else if (b.mode == BTNode.INSERTED) // inserted
    {
      nodecolor = (inverse) ? FINDCOLOR : statcolor;
    }
    else
    {
      nodecolor = statcolor;
    }
    Color edgecolor = EDGECOLOR;
    g.setColor(nodecolor);
    g.fillOval(x-w/2,y-h/2,w,h);
    g.setColor(edgecolor);
    g.drawOval(x-w/2,y-h/2,w-1,h-1);
    g.drawString(b.data.toString(),x-(w-10)/2,y-(h-4)/2+fm.getAscent());
    if (b == prevpick) g.drawString("prev",x-w/2,y-h/2-1);
    if (b == nextpick) g.drawString("next",x-w/2,y-h/2-1);
  }



  public synchronized boolean mouseDown(Event evt, int x, int y) // find node
  {
    if (tree.root != null)
    {
      double min = Double.MAX_VALUE;
      BTNode found = null;
      BTNode node;
      node = tree.root;
      while (node != null)
      {
	// Squared distance is enough to find the nearest node, so no square root is taken.
	double dist = ((node.x-x)*(node.x-x) + (node.y-y)*(node.y-y));
        if (dist < min) {found = node; min = dist;}
        // Picking clears all found and inserted highlights.
        node.mode = BTNode.STABLE;
        node = node.nextPrO();
      }
      picknode = found;
      // The picked node jumps to the pointer, both where it is drawn and where it aims.
      picknode.x = found.X = x;
      picknode.y = found.Y = y;
      // Choice index 0, 1 or 2 selects in-, pre- or post-order neighbours. Any other index shows
      // none.
      int pickmode = applet.CLpick.getSelectedIndex();
      if (pickmode == 0) // in order
      { prevpick = picknode.prevInO();
        nextpick = picknode.nextInO();
      }
      else if (pickmode == 1)  // pre order
      { prevpick = picknode.prevPrO();
        nextpick = picknode.nextPrO();
      }
      else if (pickmode == 2) // post order
      { prevpick = picknode.prevPoO();
        nextpick = picknode.nextPoO();
      }
      else
      { prevpick = null;
        nextpick = null;
      }
      placeNodes();
      applet.TFdata.setText(picknode.data.toString());
      repaint();
    }
    return(true);
  }


  public synchronized boolean mouseDrag(Event evt, int x, int y) // move node
  {
    if (tree.root != null)
    {
      picknode.x = picknode.X = x;
      picknode.y = picknode.Y = y;
      placeNodes();
      repaint();
    }
    return(true);
  }
  public synchronized boolean mouseUp(Event evt, int x, int y) // release node
  {
    if (tree.root != null)
    {
      picknode = null;
      prevpick = null;
      nextpick = null;
      placeNodes();
      repaint();
    }
    return(true);
  }

  /*
   *	This function will be invoked when the panel is
   *    asked to execute in its own thread. The animation
   *    must be executed with this same thread.
   */
  public void run()
  {
    Thread thisthread = Thread.currentThread();
    // The loop ends once stop() clears engine or start() replaces it with another thread.
    while(engine == thisthread)
    {
      moveNodes();
      repaint();
      try
      {
        Thread.sleep(sleeptime);
      }
      catch(InterruptedException e)
      {
      }
    }
  }

  public void start()
  {
    if (engine == null)
    {
      engine = new Thread(this);
      engine.start();
    }
    Dimension size = size();
    center.x = size.width/2;
    center.y = size.height/8;
  }

  public void stop()
  {
    if (engine != null && engine.isAlive()) engine.interrupt();
    engine = null;
  }
}
