/*
 * Draws the game's status strip and turns taps on it into game actions. setSize and setPosition
 * fix the rectangle that both paint and pointerPressed lay out from. The icon and background
 * images must be assigned before either method runs, since both read their sizes. Positions are
 * computed the same way in both methods, so each tappable icon is hit where it is drawn. All game
 * state is read through GameScreen accessors on the held screen.
 */
package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Backdrop;
import unnamed.ImageUtil;
import unnamed.InputUtil;
import unnamed.PointerListener;

/**
 * Status bar showing the menu label, the level, the two special abilities, the lives and the sound state.
 */
final class HudBar implements PointerListener, Backdrop {
    private GameScreen game;
    private int originX;
    private int originY;
    private int width;
    private int height;
    Image backgroundImage;
    Image whistleIcon;
    Image catIcon;
    Image soundOffIcon;
    Image lifeIcon;
    Image soundOnIcon;

    public HudBar(GameScreen screen) {
        game = screen;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void setPosition(int x, int y) {
        originX = x;
        originY = y;
    }

    public final void paint(Graphics graphics) {
        ImageUtil.drawTiled(graphics, backgroundImage, originX, originX + width, originY);
        String menuText = "Menu";
        String levelText = "Level:" + GameScreen.getLevel(game);
        int menuWidth = GameScreen.getFont(game).stringWidth(menuText);
        int levelWidth = GameScreen.getFont(game).stringWidth(levelText);
        GameScreen.getFont(game).drawString(graphics, menuText, 2, originY + height / 2 - GameScreen.getFont(game).getHeight() / 2, 0xffffffff, 0);
        // Centres the level text in the gap between the end of Menu and the bar's middle, then
        // adds 2 px; with originX 0, width 240, menuWidth 30 and levelWidth 40 it gives (120-30)/2
        // - 20 + 30 + 2 = 57.
        int levelX = (originX + width / 2 - menuWidth) / 2 - levelWidth / 2 + menuWidth + 2;
        GameScreen.getFont(game).drawString(graphics, levelText, levelX, originY + height / 2 - GameScreen.getFont(game).getHeight() / 2, 0xffff0066, 0);
        // Room is kept for three lives whatever the current count, so the ability icons stay put
        // as lives are lost. With width 240, a 16 px sound icon, a 10 px life icon and 16 px cat
        // and whistle icons it gives 240-16-33-10-16-2-16 = 147, placing the cat at 147 and the
        // whistle at 165.
        int abilityX = (originX + width - soundOnIcon.getWidth() - 3 * (lifeIcon.getWidth() + 1) - 10 - catIcon.getWidth() - 2) - whistleIcon.getWidth();
        if (GameScreen.isCatSoundOn(game)) {
            graphics.drawImage(catIcon, abilityX, originY + height / 2 - catIcon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        }
        int secondX = abilityX + (catIcon.getWidth() + 2);
        if (GameScreen.isWhistleSoundOn(game)) {
            graphics.drawImage(whistleIcon, secondX, originY + height / 2 - whistleIcon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        }
        int lives = GameScreen.getLives(game);
        // Lives are right-aligned against the sound icon with a 10 px gap, so drawing starts from
        // their left end.
        int lifeX = (originX + width - soundOnIcon.getWidth() - lives * (lifeIcon.getWidth() + 1)) - 10;
        for (int n = 0; n < lives; n++) {
            graphics.drawImage(lifeIcon, lifeX, originY + height / 2 - lifeIcon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            lifeX += lifeIcon.getWidth() + 1;
        }

        if (GameScreen.isSoundEnabled(game)) {
            graphics.drawImage(soundOnIcon, originX + width - soundOnIcon.getWidth() - 2, originY + height / 2 - soundOnIcon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        } else {
            graphics.drawImage(soundOffIcon, originX + width - soundOffIcon.getWidth() - 2, originY + height / 2 - soundOffIcon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void pointerDragged(int x, int y) {
    }

    public final void pointerPressed(int x, int y) {
        // The Menu tap area runs from x 0 to five pixels past the label over the full bar height,
        // and it works only when keys are enabled and the game is not paused.
        if (GameScreen.isKeyEnabled(game) && !GameScreen.isPaused(game) && InputUtil.inRect(x, y, 0, originY, GameScreen.getFont(game).stringWidth("Menu") + 5, height)) {
            GameScreen.requestExitToMenu(game);
            return;
        }

        // Ability taps are ignored while the game is stopped or paused, and an icon that is not
        // shown cannot be tapped.
        if (!GameScreen.isRunning(game) || GameScreen.isPaused(game))
            return;
        int abilityX = (originX + width - soundOnIcon.getWidth() - 3 * (lifeIcon.getWidth() + 1) - 10 - catIcon.getWidth() - 2) - whistleIcon.getWidth();
        if (GameScreen.isCatSoundOn(game) && InputUtil.inRect(x, y, abilityX, originY, catIcon.getWidth(), height)) {
            GameScreen.triggerSoundEffect(game, 0);
            return;
        }
        int secondX = abilityX + (catIcon.getWidth() + 2);
        if (GameScreen.isWhistleSoundOn(game) && InputUtil.inRect(x, y, secondX, originY, whistleIcon.getWidth(), height)) {
            GameScreen.triggerSoundEffect(game, 1);
            return;
        }
    }

    public final void pointerReleased(int x, int y) {
    }
}
