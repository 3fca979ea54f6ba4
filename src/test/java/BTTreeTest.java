/*
 * Tests BTData's three-way order and BTTree's insert, locate and remove against small trees built
 * by tree. walk follows any step function from a starting node until it reaches null and joins the
 * data with commas. That gives one string to compare for each of BTNode's six in-, pre- and
 * post-order walks, forward and backward.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The rules the tree animator rests on: BTData's order, and BTTree/BTNode's insert, locate,
 * remove and walks.
 */
public class BTTreeTest
{
    static BTTree tree(String... values)
    {
        // Values go in in argument order, so the first one becomes the root.
        BTTree t= new BTTree();
        for (String v : values) t.insert(new BTData(v));
        return t;
    }

    /**
     * Lets method references such as BTNode::nextInO drive walk.
     */
    interface Step { BTNode from(BTNode n); }

    static String walk(BTNode n, Step step)
    {
        StringBuilder sb= new StringBuilder();
        // The comma is added only once something has already been appended, so no separator comes
        // first.
        for (; n != null; n= step.from(n)) sb.append(sb.length() == 0 ? "" : ",").append(n.data);
        return sb.toString();
    }

    @Test
    public void compareToAnswersOnlyMinusOneZeroOrOne()
    {
        assertEquals(-1, new BTData("07").compareTo(new BTData("12")));
        assertEquals(1, new BTData("90").compareTo(new BTData("12")));
        assertEquals(0, new BTData("50").compareTo(new BTData("50")));
        assertEquals("07", new BTData("07").toString());
    }

    @Test
    public void insertLocateAndRemoveKeepTheSearchOrder()
    {
        // The tree built here is 50(30(20, 40(35, -)), 70).
        BTTree t= tree("50", "30", "70", "20", "40", "35");
        // Inserting a value that is already present returns null.
        assertNull(t.insert(new BTData("40")));
        assertEquals("40", t.locate(new BTData("40")).data.toString());
        assertNull(t.locate(new BTData("45")));
        assertNull(t.remove(new BTData("45")));
        t.remove(new BTData("30"));	// two children: the in-order predecessor 20 takes its place
        assertEquals("20", t.root.lchild.data.toString());
        assertNull(t.locate(new BTData("30")));
        assertEquals("20,35,40,50,70", walk(t.root.firstInO(), BTNode::nextInO));
        // After 30 was replaced, the left subtree is 20(-, 40(35)); its largest key, 40, takes the
        // root's place.
        t.remove(new BTData("50"));
        assertEquals("40", t.root.data.toString());
    }

    @Test
    public void theSixWalksVisitInOrderPreOrderAndPostOrder()
    {
        // 50(30(20, 40(35, -)), 70(-, 80(75, -)))
        BTNode root= tree("50", "30", "70", "20", "40", "80", "35", "75").root;
        assertEquals("20,30,35,40,50,70,75,80", walk(root.firstInO(), BTNode::nextInO));
        assertEquals("80,75,70,50,40,35,30,20", walk(root.lastInO(), BTNode::prevInO));
        assertEquals("50,30,20,40,35,70,80,75", walk(root.firstPrO(), BTNode::nextPrO));
        assertEquals("75,80,70,35,40,20,30,50", walk(root.lastPrO(), BTNode::prevPrO));
        assertEquals("20,35,40,30,75,80,70,50", walk(root.firstPoO(), BTNode::nextPoO));
        // The root is the last node in post-order, so the backward post-order walk starts from the
        // root itself.
        assertEquals("50,70,80,75,30,40,35,20", walk(root, BTNode::prevPoO));
    }
}
