/*
 * Tests the search-tree animator through its applet, the way a user would drive it. setUp runs
 * init and then readData, which seeds the tree with 50, and keeps the applet's panel. Every action
 * goes through press: it types into the field, sends an ACTION_EVENT to action, and steps
 * BTPanel.moveNodes until the panel's current node is STABLE, giving up after 1000 steps. keys
 * lists the tree in order, and height checks the AVL rule, so each test can compare the tree's
 * shape after a series of presses.
 */
import static org.junit.Assert.*;

import java.awt.Event;

import org.junit.Before;
import org.junit.Test;

/**
 * The tree animator's jobs, driven through the applet as main joins it: init, the seed that start
 * inserts, then action for each control, with BTPanel.moveNodes stepped in place of the timer
 * thread.
 */
public class BSTAppletTest
{
    /**
     * Rebuilt for each test by setUp, so no tree carries over from one test to the next.
     */
    BSTApplet applet;
    BTPanel panel;

    @Before
    public void setUp()
    {
        applet= new BSTApplet();
        applet.init();
        applet.readData();	// start's seed, without the panel's thread: the tree holds 50
        panel= applet.panel;
    }

    // Types text into the field (null leaves it), presses the control and steps until the ball stops.
    void press(Object control, String text)
    {
        // Buttons that ignore the field (Random, Delete all, the AVL checkbox) are pressed with
        // null, so the field keeps its current text.
        if (text != null) applet.TFdata.setText(text);
        // action must answer true, meaning the event was handled; otherwise the test fails before
        // any stepping.
        assertTrue(applet.action(new Event(control, Event.ACTION_EVENT, null), null));
        // The 1000-step cap keeps a ball that never settles from hanging the test; in that case
        // the check on mode 0 below fails instead.
        for (int i= 0; i < 1000 && panel.treenode.mode != BTNode.STABLE; i++) panel.moveNodes();
        assertEquals(0, panel.treenode.mode);
    }

    void insert(String... values)
    {
        for (String v : values) press(applet.BTinsert, v);
    }

    BTNode node(String value)
    {
        // Finds the node by its two-character text; a missing value gives null.
        return panel.tree.locate(new BTData(value));
    }

    // The keys in order, e.g. "07,12,50".
    String keys()
    {
        return panel.tree.root == null ? "" : BTTreeTest.walk(panel.tree.root.firstInO(), BTNode::nextInO);
    }

    // Height of the subtree; with check set, each node's balance must be its height difference, within -1..+1.
    static int height(BTNode n, boolean check)
    {
        // An empty subtree has height 0, so a leaf has height 1.
        if (n == null) return 0;
        int l= height(n.lchild, check), r= height(n.rchild, check);
        if (check)
        {
            // Balance is right height minus left height; for example, a node with only a right
            // leaf has r = 1 and l = 0, so balance must be +1.
            assertEquals(n.data + " balance", r - l, n.balance);
            assertTrue(n.data + " unbalanced", Math.abs(r - l) <= 1);
        }
        return 1 + Math.max(l, r);
    }

    @Test
    public void randomPutsAValueFrom0To98IntoTheField()
    {
        for (int i= 0; i < 200; i++)
        {
            press(applet.BTrandom, null);
            int v= Integer.parseInt(applet.TFdata.getText());
            assertTrue(v >= 0 && v <= 98);
        }
    }

    @Test
    public void insertAddsTheTwoCharacterValueAndRefusesADuplicate()
    {
        // "7" goes in as "07" and "123" as "12"; right after its insert, the new node is marked
        // INSERTED and the field is emptied.
        insert("7", "123");
        assertEquals(BTNode.INSERTED, node("12").mode);
        assertEquals("", applet.TFdata.getText());
        // 50 is already the seed, so this second 50 is refused and the tree keeps three keys.
        insert("50");
        assertEquals("07,12,50", keys());
        insert("");	// an empty field inserts a random value
        assertEquals(2, panel.treenode.data.toString().length());
        assertNotNull(panel.tree.locate(panel.treenode.data));
    }

    @Test
    public void removeTakesTheValueOutAndIgnoresAMissingOne()
    {
        panel.remove(new BTData("50"));	// still travelling when the next remove finishes it
        press(applet.BTremove, "50");
        // The first remove and the pressed one together take out the seed, leaving the tree empty.
        assertEquals("", keys());
        insert("50", "30", "70", "20", "40");
        press(applet.BTremove, "30");	// two children
        assertEquals("20,40,50,70", keys());
        // A value that is not in the tree changes nothing.
        press(applet.BTremove, "33");
        press(applet.BTremove, "50");	// the root
        assertEquals("20,40,70", keys());
    }

    @Test
    public void locateMarksTheFoundNodeAndStopsOnAMissingValue()
    {
        insert("30", "70");
        press(applet.BTlocate, "70");
        assertEquals(BTNode.LOCATED, node("70").mode);
        press(applet.BTlocate, "30");
        assertEquals(BTNode.LOCATED, node("30").mode);
        // Locating a second value drops the mark on the first one back to STABLE.
        assertEquals(BTNode.STABLE, node("70").mode);
        press(applet.BTlocate, "33");
        // A failed search also clears the earlier mark, and the tree's keys stay the same.
        assertEquals(BTNode.STABLE, node("30").mode);
        assertEquals("30,50,70", keys());
    }

    @Test
    public void deleteAllEmptiesTheTree()
    {
        insert("30", "70");
        // The seed 50 plus the two inserts makes three nodes.
        assertEquals(3, panel.tree.nodecount);
        press(applet.BTdelall, null);
        assertNull(panel.tree.root);
        assertEquals(0, panel.tree.nodecount);
        // After Delete all, inserting works from an empty tree again, with 9 padded to "09".
        insert("9");
        assertEquals("09", keys());
    }

    @Test
    public void getTextPadsOrCutsToTwoCharacters()
    {
        String[][] cases= {{"7", "07"}, {"123", "12"}, {"42", "42"}};
        for (String[] c : cases)
        {
            applet.TFdata.setText(c[0]);
            assertEquals(c[1], applet.getText());
        }
        for (int i= 0; i < 200; i++)	// the random fallback is padded too
        {
            // A blank field makes getText fall back to a random value.
            applet.TFdata.setText(" ");
            assertTrue(applet.getText().matches("\\d\\d"));
        }
    }

    @Test
    public void pickingANodeMarksItsNeighboursInTheChosenOrder()
    {
        // The tree is 50(30(20, 40), 70). Around 40, in-order 20,30,40,50,70 gives 30 and 50;
        // pre-order 50,30,20,40,70 gives 20 and 70; post-order 20,40,30,70,50 gives 20 and 30.
        insert("30", "70", "20", "40");
        BTNode picked= node("40");
        int X= picked.X, Y= picked.Y;
        String[] expected= {"30 50", "20 70", "20 30"};	// in-, pre- and post-order
        for (int order= 0; order < 3; order++)
        {
            applet.CLpick.select(order);
            // The press lands two right and one below the node's x, y, and that is enough to pick
            // it.
            panel.mouseDown(null, picked.x + 2, picked.y + 1);
            assertSame(picked, panel.picknode);
            assertEquals("40", applet.TFdata.getText());
            assertEquals(expected[order], panel.prevpick.data + " " + panel.nextpick.data);
            panel.mouseDrag(null, 300, 300);
            assertEquals(300, picked.X);
            // Releasing the node puts X and Y back where they were, so a drag only lasts while the
            // button is held.
            panel.mouseUp(null, 300, 300);
            assertNull(panel.picknode);
            assertEquals(X, picked.X);
            assertEquals(Y, picked.Y);
        }
    }

    @Test
    public void avlModeRebuildsTheTreeBalancedAndKeepsItSoUntilTurnedOff()
    {
        // Added to the seed 50, the rising values 10,20,30,40 form a right-leaning chain under 10,
        // so the longest path is 50-10-20-30-40, height 5.
        insert("10", "20", "30", "40", "60");
        assertEquals(5, height(panel.tree.root, false));
        applet.CBAVL.setState(true);
        // Pressing the checked box rebuilds the six keys as a balanced tree of height 3.
        press(applet.CBAVL, null);
        assertEquals(3, height(panel.tree.root, true));
        for (String v : new String[] {"70", "80", "90", "05", "01"})
        {
            insert(v);
            height(panel.tree.root, true);
        }
        for (String v : new String[] {"30", "10", "20", "40"})
        {
            press(applet.BTremove, v);
            height(panel.tree.root, true);
        }
        assertEquals("01,05,50,60,70,80,90", keys());
        applet.CBAVL.setState(false);
        // With AVL off, inserts make no rotations: 91 to 94 simply chain to the right, which the
        // parent checks below show.
        press(applet.CBAVL, null);
        insert("91", "92", "93", "94");
        assertEquals("92", node("93").parent.data.toString());
        assertEquals("91", node("92").parent.data.toString());
    }

    @Test
    public void shapeButtonSwitchesToTheInOrderLayoutAndBack()
    {
        // The in-order keys are 20,30,40,50,60,70; the root 50 is fourth, so 20 lies three steps
        // to its left.
        insert("30", "70", "20", "40", "60");
        press(applet.BTshape, null);
        assertTrue(applet.treeInOrder);
        BTNode root= panel.tree.root;
        for (BTNode n= root.firstInO(); n.nextInO() != null; n= n.nextInO())
            assertEquals(BTPanel.XSTEP, n.nextInO().X - n.X);
        assertEquals(root.X - 3 * BTPanel.XSTEP, node("20").X);
        press(applet.BTshape, null);
        assertFalse(applet.treeInOrder);
        // Back in the tree layout, 30 sits half of XROOTSTEP to the left of the root, and its
        // child 40 sits a further quarter to the right: the offset halves at each level.
        assertEquals(root.X - BTPanel.XROOTSTEP / 2, node("30").X);
        assertEquals(root.X - BTPanel.XROOTSTEP / 2 + BTPanel.XROOTSTEP / 4, node("40").X);
    }
}
