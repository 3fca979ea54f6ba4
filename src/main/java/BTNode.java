/**
 * Binary tree node with two-way parent and child links. The mode field takes one of the constants
 * below.
 */
class BTNode
{ 
	static final int STABLE = 0;
	static final int LOCATING = 1;
	static final int LOCATED = 2;
	static final int INSERTING = 3;
	static final int INSERTED = 4;
	static final int REMOVING = 5;
	static final int REMOVED = 6;
	static final int ROTATING = 7;
	static final int ROTATED = 8;
	
    BTNode parent= null;
    BTNode lchild= null;
    BTNode rchild= null;

    BTData data;
    int balance;				// AVL 균형값...
    int mode;
    int x, X, y, Y;

    public BTNode()
    {
        data= null;
        balance= 0;
        X= x= Y= y= 0;
    }

    public BTNode(BTData d)
    {
        data= d;
        balance= 0;
        X= x= Y= y= 0;
    }

    public void init(BTData d)
    {
        data= d;
    }

    // 현재 Data만 출력
    public String toString()
    {
        StringBuffer sb= new StringBuffer();

        sb.append(super.toString()+":").append("");
        sb.append("  data:"+ data).append("");

        return sb.toString();
    }

    public String toString2()
    {
        StringBuffer sb= new StringBuffer();

        sb.append(super.toString()+":\n").append("");
        sb.append("  data: "+data).append("\n");
        sb.append("  parent: "+parent).append("\n");
        sb.append("  lchild: "+lchild).append("\n");
        sb.append("  rchild: "+rchild).append("\n");

        return sb.toString();
    }
    
    public String toString3()  // 현재 balance 정보를 문자열로 되 돌려주는...
    {
		String str= String.valueOf(balance);
		return str;
	}

    /********************************* Tree restructuring **************************************/

    // 부모가 null 값이냐,, 아니냐.그리고 왼쪽자식이냐, 오른쪽 자식인지 여부 가져오기 (return)
    public int side()
    {
    	BTNode p= this.parent;
    	
    	if (p != null)
    	{
    		return ((this != p.lchild) ? 1 : -1);
    	}
    	else
    		return 0;
    }

    // dir 방향에 따른 child 의 주소값을 가져오는 부분
    public BTNode child(int dir)
    { 
    	BTNode c;
    	
    	if (dir == -1)
    	{
    		c= this.lchild;
    	}
    	else if (dir == 1)
    	{
    		c= this.rchild;
    	}
    	else
    	{
    		c= this;
    	}
        return c;
    }

    // dir 방향에 따라 각각의 자식을 설정하는 부분
    // 자식도 자신을 부모로 가리키도록...  == 양방향이다.
	public void gets_child(BTNode c, int dir)
    {
        if (dir == -1)
        {
        	lchild= c;
        }
        else if (dir == 1)
        {
        	rchild= c;
        }

        if (c != null) c.parent= this;
    }
    
 // 부모 node 설정,,,또한 부모는 dir 방향의 자식으로 자신을 가리키도록...
    public void gets_parent(BTNode p, int dir)
    {
		parent= p;

		if (p != null)
        {
			if (dir == -1)
			{
				p.lchild= this;
			}
            else if (dir == 1)
            {
            	p.rchild= this;
            }
		}
	}
    

    /************************************ Tree Shape ************************************/
    
    // 오른쪽,왼쪽 방향에 따른 회전
    // Node 의 자식과의 관계를 설정함...
    // dir 이 반대방향 Node를 pivot 으로 잡는다.
    // 즉, dir=='right'이면 pivot 은 Node 의 왼쪽자식이라는 의미...
    public void rotate(int dir)  //dir: 왼쪽,오른쪽 회전  ==> 반대방향 회전
	{
		BTNode A= this;					// 현재 Node
		BTNode B= A.child(-dir);		// 현재 Node 의 dir 과 반대방향 자식,,, =>  pivot
		BTNode S= B.child(dir);			// 해당 pivot의 dir 방향의 자식,,, => 회전 후 A 의 -dir 방향 자식이 됨.

		A.gets_child(S, -dir);			// S 를 A 의 -dir 방향 자식으로 붙임
		B.gets_parent(A.parent, A.side());	// pivot 이 A 의 자리(부모 아래)로 올라감
		B.gets_child(A, dir);			// A 는 pivot 의 dir 방향 자식이 됨
	}

    
    /******************************** Locating methods ********************************/

    public BTNode nextdown(BTData d)
    {
		// This relies on compareTo returning exactly -1, 0 or 1; 0 returns this node, meaning a
		// match.
		int comparison = d.compareTo(this.data);
		BTNode q= this.child(comparison);

		return q;
	}

    public BTNode firstInO()
    {
        BTNode p= this;

        while (p.lchild != null)
        {
        	p= p.lchild;
        }

        return p;
    }

    public BTNode lastInO()
    {
        BTNode p= this;

        while (p.rchild != null)
        { 
        	p= p.rchild;
        }

        return p;
    }

    // PrO: Head 방향
    public BTNode firstPrO()
    {
		return this;
	}
    
    // PrO: Tail 방향
    public BTNode lastPrO()
    {
    	BTNode p;

		// The last preorder node is reached by preferring the right child and taking the left only
		// when there is no right.
		for (p= this; p.rchild != null || p.lchild != null; )
		{
			if (p.rchild != null)
				p= p.rchild;				// 오른쪽 방향으로 쭉 따라 가고
			else 
				p= p.lchild;				// 오른쪽 자식이 없을때 왼쪽으로 움직임.
		}

		return p;
    }

    // PoO: 후위순서의 첫 Node
    public BTNode firstPoO()
    { 
        BTNode p, q;

        // Goes down-left when possible, otherwise down-right, and stops at the first leaf.
        for (p= this; (q= (p.lchild != null ? p.lchild : p.rchild)) != null; p= q)
            ;

        return p;
    }

    // 중위순서로서 다음 노드의 위치 값을 가져오는 부분
    public BTNode nextInO()
    {
		BTNode p= this, q= null;

		if (p.rchild != null)
        {
			q= p.rchild.firstInO();
		}
		else
        {
            // Climbs while coming from a right child. The first ancestor reached from the left is
            // the successor, or null after the last node.
            for (; ((q= p.parent) != null) && (p == q.rchild); p= q)
                ;
		}
		return q;
	}

    // 현재 위치에서 중위 순서 이전 방향의 위치 값
    public BTNode prevInO()
    {
		BTNode p= this, q= null;

        if (p.lchild != null)
        {
        	q= p.lchild.lastInO();
        }
        else
        {
            for (; ((q= p.parent) != null) && (p == q.lchild); p= q)
                ;
		}

		return q;
	}

    // 전위 순서 다음 결과 Node의 위치 값을 가져오는 것
    // 왼쪽 자식, 오른쪽 자식 순서대로...
	public BTNode nextPrO()
    {
		BTNode p= this, q= null;

        if (p.lchild != null)
        {
        	q= p.lchild;
        }
        else if (p.rchild != null)
        {
        	q= p.rchild;  // 현재의 자식이므로...
        }
        else
        {
        	// 잎 노드: 자신이 왼쪽 자식이고 오른쪽 형제가 있는 조상을 찾아 올라감
        	for(; ((q= p.parent) != null) && ((p != q.lchild) || (q.rchild == null)); p =q)
        		;
        	if (q != null)
        	{
        		q= q.rchild;   // 반대쪽 에서 찾기...
        			}
        }

		return q;
	}

    // 전위 순서 결과의 이전 Node는?? 왼쪽 형제가 없으면 부모
	public BTNode prevPrO()
    {
		BTNode p= null;

		p= parent;

		// A right child with a left sibling is preceded by the sibling subtree's last preorder
		// node, otherwise by the parent. The root gets null.
		if ((p != null) && (p.lchild != null) && (this != p.lchild))
        {
        	p = p.lchild.lastPrO();
        }

		return p;
	}

    // 후위순서 이후 Node는? 오른쪽 형제가 없으면 부모
	public BTNode nextPoO()
    {
		BTNode p= null;

		p= parent;

		// A left child with a right sibling is followed by that sibling's first postorder node.
		// Otherwise the parent follows, and the root gets null.
		if ((p != null) && (this == p.lchild) && (p.rchild != null))
        {
        	p= p.rchild.firstPoO();
        }
		
		return p;
	}
    
    // 후위순서 이전 Node는?==> Head로 가는방향...
	public BTNode prevPoO()
    {
		BTNode p= this, q= null;

        if (p.rchild != null)   // 오른쪽 자식이 있으면 그것
        {
        	q= p.rchild;
        }
        else if (p.lchild != null)  //없으면
        {
        	q= p.lchild;
        }
        else		// 잎 노드,,, 더이상 자식이 없어서 뒤로 가야 함
        {
			// Climbs until an ancestor reached from its right child that also has a left child;
			// that left child is the predecessor.
			for (;((q= p.parent) != null) && ((q.lchild == null) || (p == q.lchild)); p= q)
				;
			
			if (q != null)
            {
            	q= q.lchild;  // 자신이 오른쪽 자식인 조상의 왼쪽 자식이 이전 Node
            }
		}

		return q;
	}
}
