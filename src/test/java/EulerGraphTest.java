/*
 * Tests the Euler-line applet through init, as the host calls it, with the panel's relax method
 * stepped by hand. The stub is a dynamic proxy: getParameter always answers "200,250,300", and
 * every other call returns a context proxy, which stores the first argument of each call in
 * status. node[0] to node[2] are the vertices, and higher indices hold points derived from them.
 * place sets the vertices and calls findNodes, which recomputes those points before each check.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Event;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;

/**
 * The Euler line applet's jobs, through init as the host calls it, with relax stepped in place of
 * the panel's thread. The host's part is a stub that answers the edges parameter and keeps the
 * status line.
 */
public class EulerGraphTest
{
    EulerGraph graph;
    EulerPanel panel;
    Vector2[] node;
    String status;

    @Before
    public void setUp()
    {
        AppletContext context= (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {AppletContext.class}, (p, m, a) -> status= (String) a[0]);
        AppletStub stub= (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {AppletStub.class},
            (p, m, a) -> m.getName().equals("getParameter") ? "200,250,300" : context);
        graph= new EulerGraph();
        graph.setStub(stub);
        graph.init();
        graph.setSize(600, 500);
        panel= graph.panel;
        panel.setSize(600, 450);
        node= panel.node;
    }

    void place(double... xy)
    {
        // xy holds three x, y pairs for the vertices, in order.
        for (int i= 0; i < 3; i++)
        {
            node[i].x= xy[2 * i];
            node[i].y= xy[2 * i + 1];
        }
        panel.findNodes();
    }

    void assertAt(double x, double y, Vector2 v)
    {
        assertEquals(x, v.x, 1e-9);
        assertEquals(y, v.y, 1e-9);
    }

    @Test
    public void theTriangleSettlesToTheGivenSideLengths()
    {
        for (int i= 0; i < 1000; i++) panel.relax();
        // The 200 from the parameter ends up between node 1 and node 2, so edge i is the side
        // opposite vertex i; after relaxing, each side is within one pixel of its length.
        assertEquals(200, node[1].distanceTo(node[2]), 1);
        assertEquals(250, node[2].distanceTo(node[0]), 1);
        assertEquals(300, node[0].distanceTo(node[1]), 1);
    }

    @Test
    public void relaxFromOnePointBeforeThePanelHasASizeStaysFinite()
    {
        // A zero-size panel with all three vertices on one point is the degenerate start that
        // relax must get through without producing NaN or infinity.
        panel.setSize(0, 0);
        place(0, 0, 0, 0, 0, 0);
        for (int i= 0; i < 20; i++) panel.relax();
        panel.setSize(600, 450);
        for (int i= 0; i < 50; i++) panel.relax();
        for (int i= 0; i < 3; i++)
            assertTrue(Double.isFinite(node[i].x) && Double.isFinite(node[i].y));
        assertTrue(node[0].distanceTo(node[1]) > 0 && node[1].distanceTo(node[2]) > 0);
    }

    @Test
    public void scramblePlacesTheFreeVerticesInsideThePanel()
    {
        // A fixed vertex stays where it is when the others are scrambled.
        node[0].fixed= true;
        place(5, 5, 300, 200, 300, 200);
        assertTrue(graph.action(new Event(graph, Event.ACTION_EVENT, "Scramble"), "Scramble"));
        assertAt(5, 5, node[0]);
        for (int i= 1; i < 3; i++)
        {
            // The free vertices land at least 10 pixels inside the 600 by 500 applet.
            assertTrue(node[i].x >= 10 && node[i].x <= 590 && node[i].y >= 10 && node[i].y <= 490);
        }
        // The two free vertices start on the same point, and scrambling pulls them apart.
        assertNotEquals(node[1].x, node[2].x, 0);
    }

    @Test
    public void shakeMovesTheFreeVerticesByUpTo50()
    {
        node[2].fixed= true;
        place(100, 100, 300, 200, 400, 300);
        assertTrue(graph.action(new Event(graph, Event.ACTION_EVENT, "Shake"), "Shake"));
        assertAt(400, 300, node[2]);
        // Each free coordinate moves by at most 50 either way.
        assertEquals(100, node[0].x, 50);
        assertEquals(100, node[0].y, 50);
        assertEquals(300, node[1].x, 50);
        assertEquals(200, node[1].y, 50);
        assertNotEquals(100, node[0].x, 0);
    }

    @Test
    public void draggingAVertexResetsItsTwoSides()
    {
        place(100, 300, 400, 300, 250, 100);
        panel.mouseDown(null, 400, 300);
        panel.mouseDrag(null, 500, 200);
        assertAt(500, 200, node[1]);
        // Dragging B resets edges 0 and 2, the sides touching B, to their new lengths; edge 1
        // keeps the 250 from the parameter.
        assertEquals(node[1].distanceTo(node[2]), panel.edge[0], 1e-9);
        assertEquals(250, panel.edge[1], 0);
        assertEquals(node[0].distanceTo(node[1]), panel.edge[2], 1e-9);
        panel.mouseUp(null, 500, 200);
        assertFalse(node[1].fixed);
    }

    @Test
    public void draggingTheCentroidMovesTheWholeTriangle()
    {
        place(100, 300, 400, 300, 250, 150);
        // (250, 250) is the centroid of these vertices, so dragging it by (+30, -20) moves each
        // vertex by the same amount.
        panel.mouseDown(null, 250, 250);
        panel.mouseDrag(null, 280, 230);
        assertAt(130, 280, node[0]);
        assertAt(430, 280, node[1]);
        assertAt(280, 130, node[2]);
    }

    @Test
    public void draggingAnotherPointRotatesAndScalesAboutTheCentroid()
    {
        place(100, 300, 400, 300, 300, 100);	// O at (250, 250), a whole pixel
        // node[6] is the centroid G and node[7] the circumcentre O; the sides are saved so the
        // shape can be compared after the drag.
        Vector2 g= new Vector2(node[6]), o= new Vector2(node[7]);
        double ab= node[0].distanceTo(node[1]), bc= node[1].distanceTo(node[2]);
        // the circumcentre's target: 30 degrees about G and 1.2 times as far
        double c= Math.cos(Math.PI / 6), s= Math.sin(Math.PI / 6);
        double tx= g.x + 1.2 * (c * (o.x - g.x) - s * (o.y - g.y));
        double ty= g.y + 1.2 * (s * (o.x - g.x) + c * (o.y - g.y));
        panel.mouseDown(null, (int) o.x, (int) o.y);
        panel.mouseDrag(null, (int) tx, (int) ty);
        panel.findNodes();
        // Mouse coordinates are ints, so O lands on the truncated target; G stays put, and the
        // side ratio shows the triangle kept its shape.
        assertEquals((int) tx, node[7].x, 1e-6);
        assertEquals((int) ty, node[7].y, 1e-6);
        assertAt(g.x, g.y, node[6]);
        assertEquals(ab / bc, node[0].distanceTo(node[1]) / node[1].distanceTo(node[2]), 1e-9);
        assertEquals(node[0].distanceTo(node[1]), panel.edge[2], 1e-9);
    }

    @Test
    public void pickingAPointShowsItsLabelInTheStatusLine()
    {
        place(100, 300, 400, 300, 250, 100);
        // Pressing on node 9 picks it and shows its label; releasing clears the status line.
        panel.mouseDown(null, (int) node[9].x, (int) node[9].y);
        assertEquals(9, panel.ipick);
        assertEquals(node[9].label, status);
        panel.mouseUp(null, 0, 0);
        assertEquals("", status);
        panel.mouseDown(null, 100, 300);
        assertEquals("Vertex A", status);
    }

    @Test
    public void findNodesBuildsTheEulerPointsOfAKnownTriangle()
    {
        place(0, 0, 6, 0, 2, 4);
        // For A(0,0), B(6,0), C(2,4): nodes 3 to 5 are the side midpoints, 6 is the centroid, 7
        // the circumcentre (3,1), 8 the orthocentre H (2,2), 9 the midpoint of O and H, 10 to 12
        // the midpoints from H to each vertex, and 13 to 15 the feet of the altitudes.
        double[][] expected= {{4, 2}, {1, 2}, {3, 0}, {8 / 3.0, 4 / 3.0}, {3, 1}, {2, 2}, {2.5, 1.5},
            {1, 1}, {4, 1}, {2, 3}, {2, 0}, {3, 3}, {1.2, 2.4}};
        for (int i= 0; i < expected.length; i++)
            assertAt(expected[i][0], expected[i][1], node[i + 3]);
    }
}
