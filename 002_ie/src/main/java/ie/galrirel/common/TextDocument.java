package ie.galrirel.common;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TextDocument extends PlainDocument
{
  private int max = 0;

  public TextDocument(int maxLength)
  {
    // 0 or less means that the doc is unbound in length
    max = maxLength;
  }

  /**
   * An insert that would exceed max is rejected whole with a beep, not truncated, e.g. max 5,
   * length 3, inserting "abc" gives 6, so nothing is inserted.
   */
  public void insertString(int offs, String str, AttributeSet a)  throws BadLocationException
  {
    // bound the length of the string based on the max property
    if (max > 0)
    {
      if ((getLength() + str.length()) > max)
      {
        // if it would exceed the max string length then do nothing
        Toolkit.getDefaultToolkit().beep();
        return;
      }
    }

    // Otherwise call parent method
    super.insertString(offs, str, a);
  }
}
