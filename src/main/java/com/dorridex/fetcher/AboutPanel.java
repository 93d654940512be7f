/*
 * Shows the game's instructions in a text box under an ABOUT header, with a close control at the
 * top right and two footer lines for credit and version. Key and pointer input that lands inside
 * the text box is passed on to it. FIRE, a soft key, or a tap on the close area returns to the
 * menu through the midlet. setSize and setPosition lay the panel out from both fonts and the close
 * icon, so setFont and setHeaderFont must be called first. load supplies the text.
 */
package com.dorridex.fetcher;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BitmapFont;
import unnamed.InputUtil;
import unnamed.InputListener;
import unnamed.PointerListener;
import unnamed.Resources;
import unnamed.TextBox;
import unnamed.Backdrop;

public final class AboutPanel implements InputListener, Backdrop, PointerListener {
    /**
     * Built once at class load by joining the instruction sentences with the point values appended
     * as numbers; load hands it to the text box.
     */
    private static final String instructions;

    static {
        StringBuffer b = new StringBuffer();
        b.append("The Dog Trainer\\n");
        b.append("Instructions:\\n");
        b.append("Your goal is to train as many dogs as you can to play fetch with a tennis ball.\\n");
        b.append("The dogs will start running towards you from their dog house you should throw a ball to that dog on that lane, if the ball hits the dog he will slide back a bit from the force of the throw and then will run faster towards you to return the ball if you are on that lane to catch the ball back you score ");
        b.append(10);
        b.append(" points if you are not on that lane you lose ");
        b.append(10);
        b.append(" points.\\n");
        b.append("If a dog has manage to reach the end of the lane with out catching a ball he will get mad and jump and bite you and you will lose 1 life.\\n");
        b.append("If you throw a ball in a lane and no dog was there to take it and the ball reached the dog house you lose ");
        b.append(5);
        b.append(" points.\\n");
        b.append("If the dog slides back to the dog house from the force of the hit you score ");
        b.append(20);
        b.append(" points.\\n");
        b.append("You have 2 special abilities to use 1 dog whistle and 1 cat activated by touch or the pound key (#) and star key (*) those abilities will halt all dogs in their tracks for few seconds but dogs will not accept balls while they hear the cat's sound.\\n");
        b.append("You can choose different difficulty settings which will increase the number of lanes, each round is timed with a counting back timer, you must stay alive in order to pass each level and finish the game and be declared The Dog Trainner.\\n");
        b.append("Have Fun");
        instructions = b.toString();
    }

    private TextBox textBox;
    private int x, y, width, height;
    private BitmapFont font;
    private FetcherMidlet midlet = null;
    private Image closeIcon;
    /** Set by a press on this panel, so the release of the key that opened it does not close it. */
    private boolean keyDown;
    private BitmapFont headerFont;

    public AboutPanel() {
        textBox = new TextBox();
        textBox.setBackgroundColor(0xFFFFFFFF);
        textBox.setForegroundColor(0xFFFF0000);

        // An image that fails to load leaves closeIcon null, and the panel then falls back to the
        // text "Close", both when painting and when hit-testing taps.
        closeIcon = null;
        try {
            closeIcon = Image.createImage(Resources.imagePath("close_icon.png"));
            textBox.setBulletImage(Image.createImage(Resources.imagePath("bulletpoint.png")));
        } catch (IOException e) {
        }
    }

    private void closeAbout() {
        // Does nothing until setMidlet has been called.
        if (midlet != null) {
            midlet.resetToMenu();
        }
    }

    public void keyPressed(int keyCode, int gameAction) {
        keyDown = true;
        textBox.keyPressed(keyCode, gameAction);
    }

    /**
     * A soft key or FIRE closes the panel, and any other key goes to the text box.
     */
    public void keyReleased(int keyCode, int gameAction) {
        if (!keyDown) {
            return;
        }
        if (gameAction != Canvas.FIRE && !InputUtil.isSoftKey(keyCode)) {
            textBox.keyReleased(keyCode, gameAction);
            return;
        }
        closeAbout();
    }

    public void keyRepeated(int keyCode, int gameAction) {
        textBox.keyRepeated(keyCode, gameAction);
    }

    public void pointerPressed(int pressX, int pressY) {
        // Presses and drags outside the text box are dropped; only the release decides whether the
        // close area was hit.
        if (InputUtil.inRect(pressX, pressY, textBox.getX(), textBox.getY(), textBox.getWidth(), textBox.getHeight())) {
            textBox.pointerPressed(pressX, pressY);
        }
    }

    public void pointerReleased(int tapX, int tapY) {
        if (InputUtil.inRect(tapX, tapY, textBox.getX(), textBox.getY(), textBox.getWidth(), textBox.getHeight())) {
            textBox.pointerReleased(tapX, tapY);
        } else {
            String closeText = "Close";
            // The close area is the top-right rectangle that paint draws into: the icon's size, or
            // the text width by the font height plus 4. With width 240 and a 20 px icon, it spans
            // x+220 to x+240, from y down 20 px.
            int rcx = x, rcy = y, rcw = 0, rch = 0;
            if (closeIcon != null) {
                rcx = x + width - closeIcon.getWidth();
                rcw = closeIcon.getWidth();
                rch = closeIcon.getHeight();
            } else {
                rcx = x + width - font.stringWidth(closeText);
                rcw = font.stringWidth(closeText);
                rch = font.getHeight() + 4;
            }
            if (InputUtil.inRect(tapX, tapY, rcx, rcy, rcw, rch)) {
                closeAbout();
            }
        }
    }


    public void pointerDragged(int dragX, int dragY) {
        if (InputUtil.inRect(dragX, dragY, textBox.getX(), textBox.getY(), textBox.getWidth(), textBox.getHeight())) {
            textBox.pointerDragged(dragX, dragY);
        }
    }

    public int getWidth() {
        return width;
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
        // The box gets the full height minus two footer lines, the header row (the taller of the
        // close icon and the header font) and 6 px of gaps. Example: h 320, font 12, icon 20,
        // header 16 gives 320 - 24 - 20 - 6 = 270. This reads font and headerFont, so both setters
        // must run first.
        textBox.setSize(w, h - (font.getHeight() << 1) - Math.max(closeIcon != null ? closeIcon.getHeight() : 0, headerFont.getHeight()) - 6);
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        // The box starts 2 px below the header row, the same row height that setSize subtracts.
        textBox.setPosition(x, y + Math.max(closeIcon != null ? closeIcon.getHeight() : 0, headerFont.getHeight()) + 2);
    }

    public void paint(Graphics g) {
        String header = "ABOUT";
        String closeText = "Close";
        int fh = font.getHeight();
        // Centred by subtracting half the header's width from the panel's middle x.
        headerFont.drawString(g, header, x + width / 2 - headerFont.stringWidth(header) / 2, y + 1, 0xFFD4A017, 0);

        if (closeIcon != null) {
            g.drawImage(closeIcon, x + width - closeIcon.getWidth(), y, Graphics.LEFT | Graphics.TOP);
        } else {
            font.drawString(g, closeText, x + width - font.stringWidth(closeText), y, 0xffff0000, 0);
        }

        int footerColor = 0xffffff;

        // The two footer lines sit at y + height - 2*fh - 2 and y + height - fh - 2, inside the space
        // setSize keeps free below the box.
        String credit = "Made by " + FetcherMidlet.displayTitle + "(c).";
        int t1Len = font.stringWidth(credit);
        font.drawOutlined(g, credit,
                x + width / 2 - t1Len / 2, y + (height - (fh << 1)) - 2, footerColor, 0xff0000, 0);

        int t2Len = font.stringWidth("Version 1.3");
        font.drawOutlined(g, "Version 1.3",
                x + width / 2 - t2Len / 2, y + (height - fh) - 2, footerColor, 0xff0000, 0);

        // Painted last, so the box draws over anything above that overlaps it.
        textBox.paint(g);
    }


    /**
     * The text box gets the same font, so its line height matches the fh that paint and setSize
     * use for the footers.
     */
    public void setFont(BitmapFont font) {
        this.font = font;
        textBox.setFont(font);
    }

    public void setMidlet(FetcherMidlet midlet) {
        this.midlet = midlet;
    }

    /**
     * Reloads both images, replacing those from the constructor, then gives the box its
     * instructions text.
     */
    public void load() {
        try {
            closeIcon = Image.createImage(Resources.imagePath("close_icon.png"));
            textBox.setBulletImage(Image.createImage(Resources.imagePath("bulletpoint.png")));
        } catch (IOException e) {
        }
        textBox.setText(instructions);
    }

    public void setHeaderFont(BitmapFont headerFont) {
        this.headerFont = headerFont;
    }
}
