/**
 * Binary search tree keyed by BTData.compareTo, whose result is used as the side: -1 is left, +1
 * is right. Duplicate data is refused with null. With AVLbalanced set, balance holds -1, 0 or +1
 * for the heavier side.
 */
class BTTree
{
  BTNode root = null;
  int    nodecount = 0;
  boolean AVLbalanced;
  int     mode;

  public BTTree() // unbalanced
  {
  }

  public BTTree(boolean balance) // AVL balanced if the flag is set
  {
    AVLbalanced = balance;
  }

  /**
   * Copies the other tree's data in pre-order. The nodes are new, so positions are not carried
   * over.
   */
  public void insert(BTTree tree) // insert node of a tree
  {
    BTNode node = tree.root;
    while (node != null)
      { insert(node.data);
	node = node.nextPrO();
      }
  }

  public BTNode locate(BTData data) // find node of this data
  {
    BTNode node = root;
    int side;
    while (node != null && (side=data.compareTo(node.data)) != 0)
    {
      node = node.child(side);
    }
    return(node);
  }

  public BTNode insert(BTData data) // insert node for this data
  {
    BTNode node;
    if (root == null) // first node
      {
        root = new BTNode(data);
	node = root;
	nodecount++;
        return(node);
      }
    else // search position
    {
      BTNode parent = null;
      node          = root;
      int side      = 0;
      while (node != null && (side=data.compareTo(node.data)) != 0)
      {
        parent = node;
	node   = node.child(side);
      }
      if (node != null) return(null); // the same node already exists
      else
      {
        node = new BTNode(data);
        join(parent,node,side);
        if (AVLbalanced) rebalance(parent,side);
        nodecount++;
      }
      return(node);
    }
  }

  public BTNode remove(BTData data) // remove node for this data
  {
    int side     = 0; // position of the data
    BTNode node = root; // search the data
    BTNode child= null;
    while (node != null && (side=data.compareTo(node.data)) != 0)
    {
      node = node.child(side);
    }
    if (node == null) return(null); // not found
    // With two children, data is swapped with the in-order predecessor, which has no right child,
    // and that node is unlinked instead.
    if (node.lchild != null && node.rchild != null) // look for a leaf
    {
      BTNode leafnode = node.prevInO(); // largest of lchild
      BTData tmp = node.data;
      node.data = leafnode.data;
      leafnode.data  = tmp;
      BTNode swap = node;
      node = leafnode;
      leafnode = swap;
      leafnode.x = node.x; // kept node starts at the removed position
      leafnode.y = node.y;
    }
    // assume lchild or null
    child =  (node.lchild == null) ? node.rchild : node.lchild;
    BTNode parent = node.parent; //disconnect childs
    side = node.side();
    join(parent,child,side);
    if (root == node) root = child;
    if (AVLbalanced) debalance(parent,side);
    nodecount--; // subtract one node from the tree
    return(node);
  }

  public void delall() // delete all nodes from this tree
  {
    BTNode nextnode = root.firstPoO();
    BTNode node;
    while (nextnode != null)
    {
      node = nextnode;
      nextnode = node.nextPoO();
      node.data = null;
      node = null;
    }
    root.data = null;
    root = null;
    nodecount = 0;
  }

  public void join(BTNode parent, BTNode node, int side) // set side of parent to node
  {
    if (node != null)  node.parent = parent;
    // Only a side of exactly -1 or +1 links the parent. Any other value leaves it unchanged.
    if (parent == null) return; // may be no parent node
    else
    if (side == -1) // to the left
    {
      parent.lchild = node;
    }
    else
    if (side == +1) // to the right
    {
      parent.rchild = node;
    }
  }

  public BTNode rotate(BTNode before, int side) // rotate node down towards side
  {
    BTNode after      = before.child(-side); // child rising up
    BTNode subtree = after.child(side); // subtree changing parent

    // before.side() is read before join(after,before,side) rewrites before.parent, so this order
    // must stay.
    join(before,subtree,-side);
    join(before.parent,after,before.side());
    join(after,before,side);

    if (before == root) root = after; // exchange node
    return(after);
  }

  /**
   * Rotates the subtree at before, which leans twice toward its balance side. An inner-heavy child
   * needs a rotation at after first.
   */
  public BTNode balance(BTNode before)
  {
    int side = before.balance;
    BTNode after  = before.child(side);
    BTNode subtree   = after.child(-side);
    if (after.balance == -side) // inner grandchild heavy: double rotation
    {
      rotate(after,side);
      if (subtree.balance == -side)
      {
	before.balance = 0;
	after.balance = side;
      }
      else
      if (subtree.balance == side)
      {
	before.balance = -side;
	after.balance = 0;
      }
      else
      {
	before.balance = 0;
	after.balance = 0;
      }
      subtree.balance = 0;
    }
    else
    if (after.balance == side) // outer child heavy: single rotation
    {
      before.balance = 0;
      after.balance = 0;
    }
    else
    if (after.balance == 0) // child balanced
    {
      before.balance = side;
      after.balance = -side;
    }
    before = rotate(before,-side);
    return(before);
  }

  /**
   * After an insert on side, walk upward. Stop when a node becomes level, because the height is
   * unchanged, or at the root.
   */
  public void rebalance(BTNode before, int side)
  {
    if (before == null) return;
    else
    while (true)
    {
      if (before.balance == side) before = balance(before);
      else
	    before.balance += side;
      if (before.balance == 0) break;
      if (before.parent == null) break;
      side   = before.side();
      before = before.parent;
    }
  }

  /**
   * After a removal from side, keep walking while nodes become level, because the subtree got
   * shorter. Stop at the first node left leaning.
   */
  public void debalance(BTNode before, int side)
  {
    if (before == null) return;
    else
    while (true)
    {
      if (before.balance == -side) before = balance(before);
      else
	    before.balance -= side;
      if (before.balance != 0) break;
      if (before.parent == null) break;
      side   = before.side();
      before = before.parent;
    }
  }
}
