/*
 * A 2D point that also serves as a simulation node: position, accumulated velocity dx and dy, a
 * fixed flag and a label. Its geometry helpers support turning and stretching a shape about a
 * centre.
 */
import java.awt.Color;
import java.awt.Graphics;

// Vector2 : EUCLIDIAN VECTOR IN R'2

public class Vector2
{
    static final int CLOCKWISE = -1;
    static final int ANTICLOCKWISE = 1;

    double x, y;
    double dx, dy;

    boolean fixed;
    String label;
    
    public Vector2() {
	x=0; y=0;
    }
    public Vector2( int x, int y ) {
	//constructor
	this.x=x; this.y=y;
    }

    public Vector2( double x, double y ) {
	//constructor
	this.x=x; this.y=y;
    }

    public Vector2( Vector2 p ) {
	x=p.x; y=p.y;
    }
    
    // draw a Vector to Graphics at x,y location
    public void draw(Graphics g, Color c)
    {
	int xi = (int) x;
	int yi = (int) y;	
	g.setColor( c );
	g.fillOval( xi-2, yi-2, 4, 4 );
	g.setColor( Color.black );
	g.drawOval( xi-2, yi-2, 4, 4 );
    }
    
    
    public void draw(Graphics g, Color c, String s)
    {
        int xi = (int) x;
	int yi = (int) y;	
	g.setColor( c );
	g.fillOval( xi-2, yi-2, 4, 4 );
	g.setColor( Color.black );
	g.drawOval( xi-2, yi-2, 4, 4 );
	g.drawString(s, xi+10, yi+10);

    }
    
    private int sign( double x ) {
	if ( x > 0 ) return 1;
	else if ( x >= 0 ) return 0;
	else return -1;
    }
    
    
    /**
     * Returns the sign of a cross product of origin→head and head→this. A result of 0 means the
     * three points are collinear.
     */
    public int getOrientation( Vector2 orgin, Vector2 head ) {
	Vector2 v1 = new Vector2( head.x - orgin.x, head.y - orgin.y );
	Vector2 v2 = new Vector2( x - head.x, y - head.y );
	
	double cross = v1.y * v2.x - v1.x * v2.y;
	
	if ( cross > 0 ) return ANTICLOCKWISE;
	else if ( cross >= 0 ) return 0;
	else return CLOCKWISE;
    }
    
    //translate this vector by the offset from p1 to p2
    public void translate( Vector2 p1, Vector2 p2 ) {
	x += p2.x - p1.x;
	y += p2.y - p1.y;
    }
    
    //scale this vector by factor k
    public void scale( Vector2 p, double k ) {
	// Scales about p. Example: p=(0,0), k=1.2 turns (10,5) into (12,6).
	x = k*(x - p.x) + p.x;
	y = k*(y - p.y) + p.y;
    }
    
    public void rotate( Vector2 p, double cosa, int orient ) {
	double xp = x - p.x;
	double yp = y - p.y;
	// sina is never negative, so orient alone sets the direction. Any orient other than ±1 leaves
	// the point unchanged.
	double sina = Math.sqrt( 1-cosa*cosa );

	if ( orient == ANTICLOCKWISE ) {
	    x =  cosa*xp + sina*yp + p.x;
	    y = -sina*xp + cosa*yp + p.y;
	} else if ( orient == CLOCKWISE ) {
	    x =  cosa*xp - sina*yp + p.x;
	    y =  sina*xp + cosa*yp + p.y;
	}

    }
    
    public double distanceTo( Vector2 v2 ) {
	return Math.sqrt( (x - v2.x) * (x - v2.x) + (y - v2.y) * (y - v2.y) );
    }
    
    public double getCosA( Vector2 mid, Vector2 last ) {
	double D, M, L;
	D = last.distanceTo( mid );
	M = distanceTo( mid );
	L = distanceTo( last );
	
	// Applies the law of cosines to the angle at mid. If last equals mid, D=0 and L=M, giving 0/0
	// = NaN.
	return ( D*D + M*M - L*L ) / (2 * D * M);
    }

}
