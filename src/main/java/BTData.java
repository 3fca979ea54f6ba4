/**
 * Data of a tree node: the two-character text typed into the applet's field, e.g. "07".
 */
class BTData
{
    String text;

    public BTData(String text)
    {
        this.text= text;
    }

    public String toString()
    {
        return text;
    }

    // -1, 0 또는 1: 트리에서 그대로 방향(왼쪽, 같음, 오른쪽)으로 쓰인다.
    public int compareTo(BTData d)
    {
        return Integer.signum(text.compareTo(d.text));
    }
}
