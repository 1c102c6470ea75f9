package dev.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.Timer;

public class Throbber extends JComponent implements ActionListener {

    protected int fTicksNumber = 15;

    protected Area[] fTickAreas;

    protected Color[] fTickColors;

    protected int fTickColorOffset = 0;

    public static final int STYLE_BARS = 1;

    public static final int STYLE_DOTS = 2;

    protected int fStyle = STYLE_BARS;

    protected double fScale = 1.;

    protected Timer fTimer = new Timer(100, this);

    protected Rectangle fRelativeTicksBounds;

    protected Rectangle fTicksBounds;

    protected AffineTransform fTransform;

    public Throbber() {
        buildTicks();
    }

    public int getStyle() {
        return fStyle;
    }

    public void setStyle(int style) {
        if (fStyle != style) {
            fStyle = style;
            buildTicks();
        }
    }

    public int getTicksNumber() {
        return fTicksNumber;
    }

    public void setTicksNumber(int ticksNumber) {
        if (ticksNumber < 5) {
            throw new IllegalArgumentException(strings[1] + ticksNumber);
        }
        if (fTicksNumber != ticksNumber) {
            fTicksNumber = ticksNumber;
            buildTicks();
            repaint();
        }
    }

    public double getScale() {
        return fScale;
    }

    public void setScale(double scale) {
        if (scale <= 0) {
            throw new IllegalArgumentException(strings[0] + scale);
        }
        if (fScale != scale) {
            fScale = scale;
            calcRelativeTicksBounds();
            repaint();
        }
    }

    protected double getScaleInt() {
        return isFillBounds() ? fFillBoundsScale : fScale;
    }

    protected double fFillBoundsScale = 1;

    public boolean isFillBounds() {
        return fFillBounds;
    }

    public void setFillBounds(boolean fillBounds) {
        if (fFillBounds != fillBounds) {
            fFillBounds = fillBounds;
            updateFillBoundsScale();
            calcRelativeTicksBounds();
            repaint();
        }
    }

    private void updateFillBoundsScale() {
        if (fTicksBounds != null) {
            int margin = 1;
            Insets insets = this.getInsets();
            int width = getWidth() - insets.left - insets.right;
            int height = getHeight() - insets.top - insets.bottom;
            fFillBoundsScale = Math.min((double) (width - 2 * margin) / fTicksBounds.width, (double) (height - 2 * margin) / fTicksBounds.height);
        }
    }

    protected boolean fFillBounds = false;

    public int getRadius() {
        return fRadius;
    }

    public void setRadius(int radius) {
        if (fRadius != radius) {
            fRadius = radius;
            buildTicks();
            repaint();
        }
    }

    public boolean isOpaque() {
        return false;
    }

    protected void buildTicks() {
        fTickColorOffset = 0;
        buildTickAreas();
        buildTickColors();
        calcTicksBounds();
        updateFillBoundsScale();
        calcRelativeTicksBounds();
    }

    protected void calcTicksBounds() {
        fTicksBounds = new Rectangle();
        for (int i = 0; i < fTickAreas.length; i++) {
            fTicksBounds = fTicksBounds.union(fTickAreas[i].getBounds());
        }
    }

    protected void buildTickColors() {
        fTickColors = new Color[fTicksNumber];
        Color fg = this.getForeground();
        if (fg == null) {
            fg = Color.BLACK;
        }
        float fgR = fg.getRed();
        float fgG = fg.getGreen();
        float fgB = fg.getBlue();
        float fgA = fg.getAlpha();

        Color bg = this.getBackground();
        if (bg == null) {
            bg = Color.LIGHT_GRAY;
        }
        float bgR = bg.getRed();
        float bgG = bg.getGreen();
        float bgB = bg.getBlue();
        float bgA = bg.getAlpha();

        double stepR = ((double) fgR - bgR) / fTicksNumber;
        double stepG = ((double) fgG - bgG) / fTicksNumber;
        double stepB = ((double) fgB - bgB) / fTicksNumber;
        double stepA = ((double) fgA - bgA) / fTicksNumber;

        for (int i = 0; i < fTickAreas.length; i++) {
            int r = (int) Math.round(bgR + (fTicksNumber - (i)) * stepR);
            int g = (int) Math.round(bgG + (fTicksNumber - (i)) * stepG);
            int b = (int) Math.round(bgB + (fTicksNumber - (i)) * stepB);
            int a = (int) Math.round(bgA + (fTicksNumber - (i)) * stepA);
            fTickColors[i] = new Color(r, g, b, a);
        }
    }

    public void setBackground(Color color) {
        super.setBackground(color);
        buildTickColors();
    }

    public void setForeground(Color color) {
        super.setForeground(color);
        buildTickColors();
    }

    protected void buildTickAreas() {
        fTickAreas = new Area[fTicksNumber];
        double step = 2 * Math.PI / fTicksNumber;
        for (int i = 0; i < fTicksNumber; i++) {
            Area tickArea;
            switch (fStyle) {
                case STYLE_DOTS:
                    tickArea = buildDot();
                    break;
                default:
                    tickArea = buildBar();
            }
            AffineTransform transform = new AffineTransform();
            transform.concatenate(AffineTransform.getTranslateInstance(fRadius, -BAR_HEIGHT / 2));
            tickArea.transform(transform);
            tickArea.transform(AffineTransform.getRotateInstance(-i * step, 0, 0));
            fTickAreas[i] = tickArea;
        }
    }

    protected int fRadius = 48;

    protected static final int BAR_WIDTH = 32;

    protected static final int BAR_HEIGHT = 16;
    private static final String[] strings = { decode("\u0003<\u0019\u00187p2\r\u0007&p=\u001dT\"?,\u0011\u0000;&:BT"), decode("\u00046\u001b\u001f!p1\r\u001905-X\u0019'#+X\u00167p>\fT>5>\u000b\u0000reeX") };

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int[] key = { 80, 95, 120, 116, 82 };
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % 5]);
        }
        return new String(chars).intern();
    }

    protected Area buildBar() {
        Area ret = new Area(new Rectangle2D.Double(BAR_HEIGHT / 2, 0, BAR_WIDTH, BAR_HEIGHT));
        ret.add(new Area(new Ellipse2D.Double(0, 0, BAR_HEIGHT, BAR_HEIGHT)));
        ret.add(new Area(new Ellipse2D.Double(BAR_WIDTH, 0, BAR_HEIGHT, BAR_HEIGHT)));
        return ret;
    }

    protected Area buildDot() {
        return new Area(new Ellipse2D.Double(0, 0, BAR_HEIGHT, BAR_HEIGHT));
    }

    public void actionPerformed(ActionEvent e) {
        if (fTickColorOffset == fTicksNumber - 1) {
            fTickColorOffset = 0;
        } else {
            fTickColorOffset++;
        }
        if (fRelativeTicksBounds != null) {
            repaint(fRelativeTicksBounds);
        } else {
            repaint();
        }
    }

    public void start() {
        fTimer.start();
    }

    public boolean isRunning() {
        return fTimer.isRunning();
    }

    public void setRunning(boolean running) {
        if (running) {
            fTimer.start();
        } else {
            fTimer.stop();
        }
    }

    public void stop() {
        fTimer.stop();
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (!visible && isRunning()) {
            stop();
        }
    }

    public void removeNotify() {
        if (isRunning()) {
            stop();
        }
        super.removeNotify();
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        updateFillBoundsScale();
        calcRelativeTicksBounds();
    }

    protected void calcRelativeTicksBounds() {
        fTransform = new AffineTransform();
        fTransform.translate(getWidth() / 2., getHeight() / 2.);
        double scale = getScaleInt();
        fTransform.scale(scale, scale);
        if (fTicksBounds != null) {
            Area relativeArea = new Area(fTicksBounds);
            relativeArea.transform(fTransform);
            fRelativeTicksBounds = relativeArea.getBounds();
        }
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.transform(fTransform);
        if (isRunning()) {
            int offset = fTickColorOffset;
            for (int i = 0; i < fTickAreas.length; i++, offset++) {
                if (offset >= fTickColors.length) {
                    offset = 0;
                }
                g2d.setColor(fTickColors[offset]);
                g2d.fill(fTickAreas[i]);
            }
        } else {
            g2d.setColor(fTickColors[fTickColors.length / 2]);
            for (int i = 0; i < fTickAreas.length; i++) {
                g2d.fill(fTickAreas[i]);
            }
        }
        g2d.dispose();
    }


}
