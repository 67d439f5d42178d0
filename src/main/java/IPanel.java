/*
 * Shows one image in a Swing panel, drawn unscaled at its top-left corner, with a fixed size
 * reported to layout managers. main puts one such panel in a frame for the image file named on the
 * command line and exits when the window closes.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

/** create a Panel from an Image */
public class IPanel extends JPanel {
  /**
   * The size overrides below report these fields, so the panel asks for 100 by 100 unless the
   * three-argument constructor sets them.
   */
  int width = 100, height = 100;

  Image im;

  public IPanel(String fileName) {
    im = new ImageIcon(fileName).getImage();
  }

  public IPanel(String fileName, int width, int height) {
    im = new ImageIcon(fileName).getImage();
    this.width = width;
    this.height = height;
    setMinimumSize(new Dimension(this.width, this.height));
    setPreferredSize(new Dimension(this.width, this.height));
  }

  public IPanel(Image im) {
    this.im = im;
  }

  public Dimension getPreferredSize() {
    return new Dimension(width, height);
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  public void paint(Graphics g) {
    // Passing the panel as image observer lets it repaint as image data arrives.
    g.drawImage(im, 0, 0, this);
  }

  public static void main(String[] args) {
    JFrame f = new JFrame();

    if (args.length != 1) {
      System.err.println("Usage: cmd imagefile");
      System.exit(1);
    }
    IPanel p = new IPanel(args[0]);
    Container contents = f.getContentPane();
    contents.add(p);
    f.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    f.pack();
    f.setVisible(true);

  }
}
