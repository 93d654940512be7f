package com.dorridex.fetcher;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ImageUtil;
import unnamed.InputUtil;
import unnamed.PointerListener;
import unnamed.Backdrop;

final class StatusBar implements Backdrop, PointerListener {
    private int x, y, width, height;
    private GameScreen game;

    public StatusBar(GameScreen game) {
        this.game = game;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * None of these images is assigned in this class, and paint and pointerReleased need all of
     * them non-null.
     */
    Image background, soundOnIcon, lifeIcon, soundOffIcon,catIcon, whistleIcon;

    public void paint(Graphics g) {
        ImageUtil.drawTiled(g,background,x,x+width,y);
        String menuText = "Menu";
        String levelText = "Level:" + GameScreen.getLevel(game);
        int menuWidth = GameScreen.getFont(game).stringWidth(menuText);
        int levelWidth = GameScreen.getFont(game).stringWidth(levelText);
        GameScreen.getFont(game).drawString(g, menuText, 2, y + height / 2 - GameScreen.getFont(game).getHeight() / 2, 0xFFFFFFFF, 0);
        // The level text is placed by these two steps. With x=0, width=240, menuWidth=40 and
        // levelWidth=50: (120-40)/2 = 40, then 40-25+40+2 = 57.
        int lx = x + width / 2 - menuWidth;
        lx = lx / 2 - levelWidth / 2 + menuWidth + 2;
        GameScreen.getFont(game).drawString(g, levelText, lx, y + height / 2 - GameScreen.getFont(game).getHeight() / 2, 0xFFFF0066, 0);
        

        // The ability icons begin left of room for three lives whatever the lives, so they stay put
        // as lives change. pointerReleased uses the same formula and must match it.
        int abilityX = x + width - soundOnIcon.getWidth() - 3*(lifeIcon.getWidth()+1) - 10- catIcon.getWidth() - 2-whistleIcon.getWidth();
        if(GameScreen.isCatSoundOn(game)) {
            g.drawImage(catIcon, abilityX, y + height / 2 - catIcon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        }
        abilityX += (catIcon.getWidth() + 2);
        if(GameScreen.isWhistleSoundOn(game)) {
             g.drawImage(whistleIcon, abilityX, y + height / 2 - whistleIcon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        }
        int lives = GameScreen.getLives(game);
        // The lives end 10 px left of the sound icon and grow leftwards with lives.
        int startX = x + width - soundOnIcon.getWidth() - lives*(lifeIcon.getWidth()+1) - 10;
        for (int i = 0; i < lives; i++) {
            g.drawImage(lifeIcon, startX, y + height / 2 - lifeIcon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            startX += (lifeIcon.getWidth()+1);
        }
        // This slot shows soundOffIcon instead of soundOnIcon when sound is disabled.
        if (GameScreen.isSoundEnabled(game)) {
            g.drawImage(soundOnIcon, x + width - soundOnIcon.getWidth() - 2, y + height / 2 - soundOnIcon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(soundOffIcon, x + width - soundOffIcon.getWidth() - 2, y + height / 2 - soundOffIcon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void pointerPressed(int pressX, int pressY) {

    }

    public void pointerReleased(int tapX, int tapY) {
        // The menu tap area runs from x=0 to the width of "Menu" plus 5. The ability icons react
        // only while running and not paused, with 0 for the first and 1 for the second.
        if (GameScreen.isKeyEnabled(game) && !GameScreen.isPaused(game) && InputUtil.inRect(tapX, tapY, 0, y, GameScreen.getFont(game).stringWidth("Menu") + 5, height)) {
            GameScreen.requestExitToMenu(game);
        } else if (GameScreen.isRunning(game) && !GameScreen.isPaused(game)) {
            int abilityX = x + width - soundOnIcon.getWidth() - 3*(lifeIcon.getWidth()+1) - 10- catIcon.getWidth() - 2-whistleIcon.getWidth();
             if(GameScreen.isCatSoundOn(game) && InputUtil.inRect(tapX,tapY,abilityX,y,catIcon.getWidth(),height)) {
                 GameScreen.triggerSoundEffect(game,0);
                 return;
             }
            abilityX += (catIcon.getWidth() + 2);
            if(GameScreen.isWhistleSoundOn(game) && InputUtil.inRect(tapX,tapY,abilityX,y,whistleIcon.getWidth(),height)) {
                 GameScreen.triggerSoundEffect(game,1);
                 return;
            }
        }
    }

    public void pointerDragged(int dragX, int dragY) {
    
    }
}
