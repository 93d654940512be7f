package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Full-screen game canvas that hands its key, pointer and screen events to listeners. Events that
 * arrive while the matching listener is null are dropped.
 */
public class GameCanvas extends javax.microedition.lcdui.game.GameCanvas {
	private InputListener		keyListener;
	private PointerListener		pointerListener;
	private ScreenListener		screenListener;


	/**
	 * Key events are not suppressed. Full-screen mode is set here, so getWidth and getHeight
	 * report the size the canvas has when it is shown.
	 */
	public GameCanvas() {
		super(false);

		setFullScreenMode(true);
	}

	/**
	 * The Graphics of the off-screen buffer; flushGraphics shows what was drawn.
	 */
	public Graphics getGraphics() {
		return super.getGraphics();
	}

	public void setKeyListener(InputListener l) {
		this.keyListener = l;
	}

	public void setPointerListener(PointerListener l) {
		this.pointerListener = l;
	}

	public void setScreenListener(ScreenListener l) {
		this.screenListener = l;
	}

	/**
	 * The game action of keyCode, or 0 when the key has none.
	 */
	private int actionOf(int keyCode) {
		try {
			return getGameAction(keyCode);
		}
		catch (IllegalArgumentException e) {
			return 0;
		}
	}

	protected void keyPressed(int keyCode) {
		InputListener l = keyListener;

		if (l != null)
			l.keyPressed(keyCode, actionOf(keyCode));
	}

	protected void keyReleased(int keyCode) {
		InputListener l = keyListener;

		if (l != null)
			l.keyReleased(keyCode, actionOf(keyCode));
	}

	protected void keyRepeated(int keyCode) {
		InputListener l = keyListener;

		if (l != null)
			l.keyRepeated(keyCode, actionOf(keyCode));
	}

	protected void pointerPressed(int x, int y) {
		PointerListener l = pointerListener;

		if (l != null)
			l.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		PointerListener l = pointerListener;

		if (l != null)
			l.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		PointerListener l = pointerListener;

		if (l != null)
			l.pointerDragged(x, y);
	}

	protected void showNotify() {
		ScreenListener l = screenListener;

		if (l != null)
			l.onShow();
	}

	protected void hideNotify() {
		ScreenListener l = screenListener;

		if (l != null)
			l.onHide();
	}

	protected void sizeChanged(int w, int h) {
		ScreenListener l = screenListener;

		if (l != null)
			l.onSizeChanged(w, h);
	}

}
