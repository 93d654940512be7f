package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Paints an ordered list of Painter layers, first to last, into the canvas' Graphics and flushes
 * it, about 25 times a second, on its own thread from start() until destroy(). The list is its
 * own lock; a frame paints a copy of it taken under the lock, so a painter that takes other locks
 * cannot deadlock with a thread that changes the list.
 */
public final class DisplayManager {
	private static final int	FRAME_MS = 40;

	private final GameCanvas	canvas;
	private Graphics			graphics;
	private final Vector		screens;
	private int					width, height;
	private Thread				thread;
	private boolean				running;
	private Painter[]			frame;


	public DisplayManager(GameCanvas canvas, Graphics g) {
		this.canvas = canvas;
		this.graphics = g;
		this.screens = new Vector(10);
		this.width = canvas.getWidth();
		this.height = canvas.getHeight();
	}

	/**
	 * Adds a layer on top of the others.
	 */
	public void add(Painter p) {
		synchronized(screens) {
			screens.addElement(p);
		}
	}

	public void clear() {
		synchronized(screens) {
			screens.removeAllElements();
		}
	}

	/**
	 * The live list of layers; lock it to walk it.
	 */
	public Vector getScreens() {
		return screens;
	}

	/**
	 * The area each frame's clip is reset to.
	 */
	public synchronized void setSize(int w, int h) {
		this.width = w;
		this.height = h;
	}

	/**
	 * Takes the new size and the canvas' Graphics again, as the canvas may have a new buffer.
	 */
	public synchronized void onSizeChanged(int w, int h) {
		setSize(w, h);
		graphics = canvas.getGraphics();
	}

	public synchronized void start() {
		if (thread != null)
			return;

		running = true;
		thread = new Thread() {
			public void run() {
				loop();
			}
		};
		thread.start();
	}

	/**
	 * Stops the painting thread; the current frame is finished first.
	 */
	public synchronized void destroy() {
		running = false;

		if (thread != null)
			thread.interrupt();

		thread = null;
	}

	private synchronized boolean isRunning() {
		return running;
	}

	private void loop() {
		while (isRunning()) {
			long start = System.currentTimeMillis();

			paintFrame();

			long wait = FRAME_MS - (System.currentTimeMillis() - start);

			try {
				Thread.sleep(Math.max(wait, 5));
			}
			catch (InterruptedException e) {
			}
		}
	}

	/**
	 * A layer that throws is skipped for this frame; the others and the flush still happen.
	 */
	private void paintFrame() {
		Graphics g;
		int w, h;

		synchronized(this) {
			g = graphics;
			w = width;
			h = height;
		}

		int count;

		synchronized(screens) {
			count = screens.size();

			if (frame == null || frame.length < count)
				frame = new Painter[count + 4];

			screens.copyInto(frame);
		}

		/*----- a frame starts black, so nothing of the last one shows through -----*/
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, w, h);
		g.setColor(0);
		g.fillRect(0, 0, w, h);

		for (int i = 0; i < count; i++) {
			try {
				/*----- every layer starts from a clean state -----*/
				g.translate(-g.getTranslateX(), -g.getTranslateY());
				g.setClip(0, 0, w, h);

				frame[i].paint(g);
			}
			catch (Throwable t) {
			}

			frame[i] = null;
		}

		try {
			canvas.flushGraphics();
		}
		catch (Throwable t) {
		}
	}

}
