import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.StringTokenizer;

import javax.swing.JFrame;

/**
 * Runs as a browser applet or, through main, as a standalone window.
 */
public class BSTApplet extends Applet
{
    boolean isStandalone = false;
	
	static final int DRIP = 1;
	static final int GOOD = 2;
	static final int MISS = 3;
	
	BTPanel panel;

	Button BTrandom, BTinsert, BTremove, BTlocate, BTdelall;
	Button BTpreorder, BTpostorder, BTinorder;  // 전위, 후위, 중위 순회 버튼
	
	TextField TFdata;  //현재 입력중인 데이터
	
	String text;
	
	// Chechbox: 현재 AVL 적용 모드인지 아닌지...
	Checkbox CBAVL;

	// 트리 형태 선택 부분
	Label LBpick;
    Choice CLpick;
	
    Button BTshape, BTshake;
    
    boolean treeInOrder;

    public static void main(String[] args)
    {
    	BSTApplet theApplet;
        theApplet = new BSTApplet();
        // Outside a browser nothing calls the applet lifecycle, so init and start are invoked by
        // hand before the frame is shown.
        theApplet.init();
        theApplet.start();
        
        final JFrame window = new JFrame( "Sample Applet and Application" );
        
        window.setContentPane(theApplet);
        window.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        window.setSize(900,600);
   		window.setVisible( true );
    }
    
    //Get a parameter value
    public String getParameter(String key, String def)
    { return isStandalone ? System.getProperty(key, def) : (getParameter(key) != null ? getParameter(key) : def); }

    //Construct the applet
    public BSTApplet()
    { }

    //Initialize the applet
    //Component initialization
    private void jbInit() throws Exception { }

    //Get Applet information
    public String getAppletInfo()
    { return "Applet Information"; }

    //Get parameter info
    public String[][] getParameterInfo()
    { return null; }


    // Applet 의 상태 설정...
    public void init()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            // A failure in jbInit is only printed; the layout below is still built.
            e.printStackTrace();
        }
        
        setLayout(new BorderLayout());
        panel= new BTPanel(this);
        add("Center", panel);
 
     // 여기서 버튼 생성.. 은 South 에 버튼 만들기...
        Panel p= new Panel();
        p.setLayout(new GridLayout(1, 6));
        add("South", p);
        p.add(BTrandom= new Button("랜덤입력"));		// 난수입력 버튼
        p.add(TFdata= new TextField(2));		// TextField 로 데이터중 현재것
        p.add(BTinsert= new Button("삽입"));
        p.add(BTremove= new Button("삭제"));
        p.add(BTlocate= new Button("검색"));
        p.add(BTdelall= new Button("모두 삭제"));
        p.add(LBpick= new Label("이웃 순서", Label.RIGHT));
        p.add(CLpick= new Choice());	// 선택한 노드의 prev/next 순서: 0 중위, 1 전위, 2 후위
        CLpick.add("중위");
        CLpick.add("전위");
        CLpick.add("후위");
        p.add(CBAVL= new Checkbox("AVL 균형"));
        p.add(BTshape= new Button("트리 모양"));

        // The tree starts without AVL balancing.
        panel.tree.AVLbalanced= false;				// 초기 트리 관련
        this.treeInOrder= false;  // 중위방식 여부..??
    }

    public void readData()
    {
		StringTokenizer Tokenizer;

		// 트리에 '50'을 넣을 것이다...
		Tokenizer= new StringTokenizer("50", ",");  //50

		while (Tokenizer.hasMoreTokens())
		{
			BTData data;

			data= new BTData(Tokenizer.nextToken());
			panel.tree.insert(data);

			// Nodes are placed and reset after every insert, so each seeded value is drawn before
			// the next one goes in.
			panel.placeNodes();
			panel.resetNodes();
		}		
	}
    
    // TextField 에서 문자값을 가져오는 부분,,,,, 근데 없으면 랜덤값으로 가져오는...
    // 무조건 2자리로 만들어 주는...
    public String getText()
    {
		// Always yields two characters: empty becomes a random value, "7" becomes "07", "123"
		// becomes "12". The random fallback runs before the padding because it can return one
		// digit.
		text= TFdata.getText();
		if (text.trim().length() == 0)   // 공백문자제거 처리...
		{
			// 텍스트 박스에 아무것도 없으면 == 공백이면 미리 만들어둔 랜덤함수 실행하는 부분...		
			text= getRandomText();
		}
		if (text.trim().length() == 1)
		{
			// 텍스트 박스 값이 한 자리면 0을 붙여서 2자리수로
			text= '0' + text;
		}
		if (text.trim().length() > 2)
		{
			// 텍스트 박스 값이 2자리보다 길면 앞의 2자리만 사용
			text= text.substring(0, 2);
		}
		return text;
    }

    // 난수 생성
    public String getRandomText()
    {
		int i;

		// Math.random() is in [0,1), so the cast yields 0 to 98.
		i= (int)(99.0*Math.random());  // 0 ~ 98 사이의 난수를 Text 로 만들기
		text= String.valueOf(i);

		return text;
    }

    public boolean action(Event e, Object arg)
    {
		// Clears earlier highlight modes before any button is handled.
		panel.resetModes();

		if (e.target == this.BTrandom)
		{
			text= this.getRandomText();
			TFdata.setText(text);

			return true;
		}
		else if (e.target == this.BTlocate)
		{
			text= this.getText();
			BTData data= new BTData(text);
			panel.locate(data);

			data= null;
			// The field is emptied after each operation, so the next empty submit picks a random
			// value.
			TFdata.setText("");

			return true;
		}
		else if (e.target == this.BTinsert)
		{
			text= this.getText();
			BTData data= new BTData(text);
			panel.insert(data);

			data= null;
			TFdata.setText("");

			return true;
		}
		else if (e.target == this.BTremove)
		{
			text= this.getText();
			BTData data= new BTData(text);
			panel.remove(data);

			data= null;
			TFdata.setText("");

			return true;
		}
		else if (e.target == this.BTdelall)
		{
			panel.delall();

			TFdata.setText("");
			return true;
			}
		else if (e.target == this.CBAVL)
		{
			// 켜면 균형 트리로 다시 만들고, 끄면 이후의 변경은 균형을 잡지 않는다.
			if (CBAVL.getState())
				panel.balance();
			else
				panel.tree.AVLbalanced= false;

			return true;
		}
		else if (e.target == this.BTshape)
		{
			// 전위 배치와 중위 배치를 바꾼다.
			treeInOrder= !treeInOrder;
			panel.placeNodes();

			return true;
		}
		// Returning false leaves unhandled events to AWT.
		return false;
    }

////////////////////////////////////
//Overrides

    // 패널을 시작하고 초기 데이터를 넣는 부분...
	public void start()
    {
        // The panel is started before the seed value is inserted.
        panel.start();
        readData();
    }

    // 멈추는부분
    public void stop()
    {
        panel.stop();
    }

    public void playSound(int i)
    {          
        switch(i)
		{
			case DRIP:
			break;				

			case GOOD:
			break;

			case MISS:
			break;
		}
    }
}
