/*
 * Runs one shikaku level on screen. setGameLogic reads the level's JSON file into a GameLogic, and
 * buildStage, render, the input handler, the control methods and the transitions all work through
 * that shared object, so it must be assigned before any of them run. buildStage adds the title,
 * message, menu and HUD actors to the stage and loads the number, hint, valid-shape and border
 * images. Each render fills grid lines and rectangles with the shape renderer, draws images over
 * them with the batch, then acts and draws the stage. The four fade methods slide every grid line,
 * rectangle, square and the border rectangle sideways by screenWidth with tweens.
 */
package com.lantavik.puzzledom.puzzlesallinone.shikaku.screen;


import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.graphics.glutils.r;
import com.badlogic.gdx.math.m;
import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.utils.Array;
import com.lantavik.puzzledom.puzzlesallinone.PuzzleGame;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.screen.LevelScreen;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.go.levelfile.LevelFileGO;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.go.rectangle.RectangleGO;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.input.BoardInputHandler;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.logic.GameLogic;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;

public class GameScreen extends LevelScreen {

    /**
     * Assigned in setGameLogic and read by every drawing, input and transition method; hide is the
     * only method here that checks it for null.
     */
    GameLogic gameLogic;

    /**
     * Filled in buildStage with number_1 through number_12 in order, so index n - 1 holds the
     * image for a clue of n.
     */
    Array<q> numberRegions;
    q transparentSquareRegion;
    q hintRegion;
    q validShapeRegion;

    /**
     * Drawn around borderRectangle in render and tinted with boardBorderColor; boardLineColor is
     * the shape-renderer colour for the grid lines.
     */
    e boardBorderPatch;
    Color boardBorderColor;
    Color boardLineColor;

    /**
     * Every shikaku screen uses Theme.dark; the other arguments are handed to LevelScreen
     * unchanged.
     */
    public GameScreen(PuzzleGame game, String gameType, String category, int level, boolean fadeIn, boolean isMission) {
        super(game, gameType, category, level, Theme.dark, fadeIn, isMission);
    }

    @Override
    protected void setGameLogic() {
        // The path is built from category and level, for example category easy and level 3 give
        // levels/shikaku/easy/3.json, and the LevelFileGO result is passed to GameLogic.
        LevelFileGO file = game.json.a(LevelFileGO.class, com.badlogic.gdx.h.e.b("levels/shikaku/" + category + "/" + level + ".json"));
        gameLogic = new GameLogic(this, file, category, level, game.player);
    }

    @Override
    protected void buildStage() {
        game.stage.f();

        if (gameLogic.category.equals(Palette.Difficulty.easy.name())) {
            boardBorderColor = Palette.EASY_BOARD_BORDER_COLOR;
            boardLineColor = Palette.EASY_BOARD_LINE_COLOR;
        } else if (gameLogic.category.equals(Palette.Difficulty.medium.name())) {
            boardBorderColor = Palette.MEDIUM_BOARD_BORDER_COLOR;
            boardLineColor = Palette.MEDIUM_BOARD_LINE_COLOR;
        } else if (gameLogic.category.equals(Palette.Difficulty.advanced.name())) {
            boardBorderColor = Palette.ADVANCED_BOARD_BORDER_COLOR;
            boardLineColor = Palette.ADVANCED_BOARD_LINE_COLOR;
        } else if (gameLogic.category.equals(Palette.Difficulty.hard.name())) {
            boardBorderColor = Palette.HARD_BOARD_BORDER_COLOR;
            boardLineColor = Palette.HARD_BOARD_LINE_COLOR;
        } else if (gameLogic.category.equals(Palette.Difficulty.expert.name())) {
            boardBorderColor = Palette.EXPERT_BOARD_BORDER_COLOR;
            boardLineColor = Palette.EXPERT_BOARD_LINE_COLOR;
        }

        boardBorderColor = Palette.HARD_BOARD_BORDER_COLOR;
        boardLineColor = Palette.HARD_BOARD_LINE_COLOR;

        // The title joins the localised string for the difficulty key with the level number, for
        // example the string for difficulty.easy followed by " - 3" for level 3.
        titleLabel = new h(game.strings.get("difficulty." + gameLogic.category) + " - " + gameLogic.level, game.assets.skin, "label_shikaku_challenging");
        titleLabel.a(label_offset_x, hud.m() - titleLabel.o() - label_offset_y);

        // Only the second component carries board data, the sum of the board rectangle's d and f.
        // gameToHudCoords maps it into HUD space so messageTable can be measured against
        // titleLabel, which sits on the HUD. The 25 and hudWidth - 50 arguments leave 25 units on
        // each side.
        vec3.a(0, gameLogic.boardRectangle.d + gameLogic.boardRectangle.f, 0);
        gameToHudCoords(vec3);
        messageTable.a(25, vec3.b, hudWidth - 50, titleLabel.m() - vec3.b);

        game.stage.b(titleLabel);
        game.stage.b(messageTable);
        game.stage.b(menuTable);
        game.stage.b(hud);
        game.stage.b(genericActor);

        // A new list is made on each buildStage call, replacing any earlier one.
        numberRegions = new Array<q>();
        numberRegions.add(game.assets.atlas.a("number_1"));
        numberRegions.add(game.assets.atlas.a("number_2"));
        numberRegions.add(game.assets.atlas.a("number_3"));
        numberRegions.add(game.assets.atlas.a("number_4"));
        numberRegions.add(game.assets.atlas.a("number_5"));
        numberRegions.add(game.assets.atlas.a("number_6"));
        numberRegions.add(game.assets.atlas.a("number_7"));
        numberRegions.add(game.assets.atlas.a("number_8"));
        numberRegions.add(game.assets.atlas.a("number_9"));
        numberRegions.add(game.assets.atlas.a("number_10"));
        numberRegions.add(game.assets.atlas.a("number_11"));
        numberRegions.add(game.assets.atlas.a("number_12"));

        transparentSquareRegion = game.assets.atlas.a("square_transparent");
        hintRegion = game.assets.atlas.a("hint");
        validShapeRegion = game.assets.atlas.a("valid_shape");

        // The inset is 6 for _hd assets, 4 for _md, and stays 0 for any other suffix; the same
        // value is given for all four sides of the patch.
        int borderInset = 0;

        if (game.assets.getResolutionSuffix().equals("_hd")) borderInset = 6;
        else if (game.assets.getResolutionSuffix().equals("_md")) borderInset = 4;

        boardBorderPatch = new e(game.assets.atlas.a("board_border"), borderInset, borderInset, borderInset, borderInset);
        // This size follows the screen width rather than the asset resolution: on a 1080-wide
        // screen, 1080 * 0.00555 is about 5.99. The same value goes to a, b, c and d.
        float borderOnBoardPatchWidth = screenWidth * 0.00555f;
        boardBorderPatch.a(borderOnBoardPatchWidth);
        boardBorderPatch.b(borderOnBoardPatchWidth);
        boardBorderPatch.c(borderOnBoardPatchWidth);
        boardBorderPatch.d(borderOnBoardPatchWidth);
        boardBorderPatch.setColor(boardBorderColor);

        // Only easy level 1 gets the tutorial. It is wrapped in a Runnable handed to a stage
        // action, so showTutorial is not called during buildStage itself.
        if (category.equals(Palette.Difficulty.easy.name()) && level == 1) {
            game.stage.a(a_2.a(a_2.b(0.5f), a_2.a(new Runnable() {
                @Override
                public void run() {
                    gameLogic.showTutorial();
                }
            })));
        }
    }

    @Override
    public void render(float delta) {
        // The base screen renders first, and the board is drawn after it.
        super.render(delta);

        // Filled is the only shape type chosen, so every grid line, rectangle and square below is
        // a solid fill.
        game.shapeRenderer.a(r.a_2.Filled);

        // Draw Grid Lines.
        game.shapeRenderer.a(Color.WHITE);
        game.shapeRenderer.a(camera.f);
        game.shapeRenderer.a(boardLineColor);

        // Each grid line is filled from its c, d, e and f values in boardLineColor.
        for (m gridLine : gameLogic.gridLines) {
            game.shapeRenderer.a(gridLine.c, gridLine.d, gridLine.e, gridLine.f);
        }

        // The loop uses an index because each rectangle is fetched several times. Every pass first
        // sets that rectangle's own colour, so a white set for an earlier rectangle's squares
        // never carries over.
        for (int i = 0; i < gameLogic.rectangles.size; i++) {
            game.shapeRenderer.a(gameLogic.rectangles.get(i).getColor());

            m rectangle = gameLogic.rectangles.get(i).getRectangle();
            int rectType = gameLogic.rectangles.get(i).getType();

            // Black means no fill.
            if (!(game.shapeRenderer.getColor().r == 0 && game.shapeRenderer.getColor().g == 0 && game.shapeRenderer.getColor().b == 0)) {
                game.shapeRenderer.a(rectangle.c, rectangle.d, rectangle.e, rectangle.f);
            }

            // Squares and getSquareStates are matched by index. State 1 squares get a white fill
            // here, state 2 squares get the transparent image in the batch pass below, and any
            // other state draws nothing.
            if (rectType == 2) {
                for (int j = 0; j < gameLogic.rectangles.get(i).getSquares().size; j++) {
                    int squareType = gameLogic.rectangles.get(i).getSquareStates().get(j);
                    m square = gameLogic.rectangles.get(i).getSquares().get(j);

                    if (squareType == 1) {
                        game.shapeRenderer.a(Color.WHITE);
                        game.shapeRenderer.a(square.c, square.d, square.e, square.f);
                    }
                }
            }
        }

        game.shapeRenderer.d();

        // Images are drawn after all shape fills, so the border, numbers, hints and overlays
        // appear above the coloured cells.
        game.batch.setColor(Color.WHITE);
        game.batch.a();

        game.batch.a(camera.f);

        // The border patch is drawn before any rectangle image, using borderRectangle's c, d, e
        // and f, so rectangle images can overlap its edge.
        boardBorderPatch.a(game.batch, gameLogic.borderRectangle.c, gameLogic.borderRectangle.d, gameLogic.borderRectangle.e, gameLogic.borderRectangle.f);

        game.batch.setColor(Color.WHITE);

        for (RectangleGO rectangle : gameLogic.rectangles) {
            if(rectangle.getType() == 1) {
                m rectRegion = rectangle.getRectangle();
                int number = rectangle.getNumber();

                // The number picks its image at number - 1: a clue of 4 uses index 3, number_4.
                // Only clues 1 to 12 have an entry, so any other number falls outside the list.
                game.batch.a(numberRegions.get(number - 1), rectRegion.c, rectRegion.d, rectRegion.e, rectRegion.f);
            } else if (rectangle.getType() == 2) {
                for (int i = 0; i < rectangle.getSquares().size; i++) {
                    int squareType = rectangle.getSquareStates().get(i);
                    m square = rectangle.getSquares().get(i);

                    if (squareType == 2) game.batch.a(transparentSquareRegion, square.c, square.d, square.e, square.f);
                }
            } else if (rectangle.getType() == 0) {
                // A type 0 rectangle draws nothing in this pass unless its hint is visible; then
                // the hint image covers the whole rectangle.
                if (rectangle.isHintVisible()) {
                    m rectRegion = rectangle.getRectangle();

                    game.batch.a(hintRegion, rectRegion.c, rectRegion.d, rectRegion.e, rectRegion.f);
                }
            }

            // This is checked after the type-specific image, so for types 1 and 2 the valid-shape
            // overlay lands on top of the number or squares.
            if ((rectangle.getType() == 1) || (rectangle.getType() == 2)) {
                if (rectangle.isValidShape()) {
                    m rectRegion = rectangle.getRectangle();

                    game.batch.a(validShapeRegion, rectRegion.c, rectRegion.d, rectRegion.e, rectRegion.f);
                }
            }

        }

        game.batch.b();

        // The board is drawn with camera.f, and hudCamera.f is given to the batch before the stage
        // acts and draws.
        game.batch.a(hudCamera.f);
        game.stage.act(delta);
        game.stage.a();
    }

    @Override
    public void show() {
        super.show();

        // A new BoardInputHandler is added on every show, built from the shared gameLogic and the
        // board camera rather than hudCamera.
        multiplexer.a(new BoardInputHandler(gameLogic, camera));
    }

    @Override
    public void hide() {
        super.hide();

        // gameLogic is null-checked only here, so hide can run even if setGameLogic never assigned
        // it.
        if (gameLogic != null) gameLogic.onHide();
    }

    @Override
    public void useClue() {
        gameLogic.useClue();
    }

    @Override
    public void reset() {
        // Any visible message is hidden before the board changes; undoLastMove does the same
        // before undoing.
        super.hideMessage();
        gameLogic.reset();
    }

    @Override
    public void undoLastMove() {
        super.hideMessage();
        gameLogic.undoLastMove();
    }

    @Override
    protected void fadeInFromAnotherScreen() {
        super.fadeInFromAnotherScreen();

        // Each element's c is first pushed one screenWidth to the right, then tweened back to its
        // stored value over FADE_TIME with ease-out while d is kept. For example, c = 100 on a
        // 720-wide screen starts at 820 and ends at 100.
        for (m gridLine : gameLogic.gridLines) {
            float animatedX = gridLine.c + screenWidth;
            float finalX = gridLine.c;

            gridLine.a(animatedX);

            Tween.to(gridLine, 0, FADE_TIME).target(finalX, gridLine.d).ease(TweenEquations.easeOutExpo).start(game.tweenManager);
        }

        for (RectangleGO rectangle : gameLogic.rectangles) {
            float animatedX = rectangle.getRectangle().c + screenWidth;
            float finalX = rectangle.getRectangle().c;

            rectangle.getRectangle().a(animatedX);

            Tween.to(rectangle.getRectangle(), 0, FADE_TIME).target(finalX, rectangle.getRectangle().d).ease(TweenEquations.easeOutExpo).start(game.tweenManager);

            // A rectangle whose squares are null or empty skips the inner loop; the rectangle
            // itself has already been tweened.
            if (rectangle.getSquares() == null) continue;
            if (rectangle.getSquares().size == 0) continue;

            for (m square : rectangle.getSquares()) {
                animatedX = square.c + screenWidth;
                finalX = square.c;

                square.a(animatedX);

                Tween.to(square, 0, FADE_TIME).target(finalX, square.d).ease(TweenEquations.easeOutExpo).start(game.tweenManager);
            }
        }

        // The border rectangle slides the same way, so it arrives together with the cells it
        // frames.
        float animatedX = gameLogic.borderRectangle.c + screenWidth;
        float finalX = gameLogic.borderRectangle.c;

        gameLogic.borderRectangle.a(animatedX);

        Tween.to(gameLogic.borderRectangle, 0, FADE_TIME).target(finalX, gameLogic.borderRectangle.d).ease(TweenEquations.easeOutExpo).start(game.tweenManager);
    }

    @Override
    protected void fadeInFromSameScreen() {
        super.fadeInFromSameScreen();

        // This entry uses the same slide as fadeInFromAnotherScreen, from c + screenWidth back to
        // c with ease-out.
        for (m gridLine : gameLogic.gridLines) {
            float animatedX = gridLine.c + screenWidth;
            float finalX = gridLine.c;

            gridLine.a(animatedX);

            Tween.to(gridLine, 0, FADE_TIME).target(finalX, gridLine.d).ease(TweenEquations.easeOutExpo).start(game.tweenManager);
        }

        for (RectangleGO rectangle : gameLogic.rectangles) {
            float animatedX = rectangle.getRectangle().c + screenWidth;
            float finalX = rectangle.getRectangle().c;

            rectangle.getRectangle().a(animatedX);

            Tween.to(rectangle.getRectangle(), 0, FADE_TIME).target(finalX, rectangle.getRectangle().d).ease(TweenEquations.easeOutExpo).start(game.tweenManager);

            if (rectangle.getSquares() == null) continue;
            if (rectangle.getSquares().size == 0) continue;

            for (m square : rectangle.getSquares()) {
                animatedX = square.c + screenWidth;
                finalX = square.c;

                square.a(animatedX);

                Tween.to(square, 0, FADE_TIME).target(finalX, square.d).ease(TweenEquations.easeOutExpo).start(game.tweenManager);
            }
        }

        float animatedX = gameLogic.borderRectangle.c + screenWidth;
        float finalX = gameLogic.borderRectangle.c;

        gameLogic.borderRectangle.a(animatedX);

        Tween.to(gameLogic.borderRectangle, 0, FADE_TIME).target(finalX, gameLogic.borderRectangle.d).ease(TweenEquations.easeOutExpo).start(game.tweenManager);
    }

    @Override
    public void fadeOutToAnotherScreen(final Runnable aCallback, Color aColor, Color aTargetColor) {
        // The callback and colours go only to the base class. The tweens below are only started
        // here, and nothing waits for them to finish.
        super.fadeOutToAnotherScreen(aCallback, aColor, aTargetColor);

        // handImage is passed to its h() value only when that value is non-null.
        if (handImage.h() != null) handImage.h().d(handImage);

        // This reverses the entry slide: each element starts at its current c and is tweened to c
        // + screenWidth with ease-in, so the board leaves to the right. For example, c = 100 on a
        // 720-wide screen ends at 820.
        for (m gridLine : gameLogic.gridLines) {
            float animatedX = gridLine.c + screenWidth;
            float finalX = gridLine.c;

            gridLine.a(finalX);

            Tween.to(gridLine, 0, FADE_TIME).target(animatedX, gridLine.d).ease(TweenEquations.easeInExpo).start(game.tweenManager);
        }

        for (RectangleGO rectangle : gameLogic.rectangles) {
            float animatedX = rectangle.getRectangle().c + screenWidth;
            float finalX = rectangle.getRectangle().c;

            rectangle.getRectangle().a(finalX);

            Tween.to(rectangle.getRectangle(), 0, FADE_TIME).target(animatedX, rectangle.getRectangle().d).ease(TweenEquations.easeInExpo).start(game.tweenManager);

            // Rectangles without squares leave after their own tween, as in the entry slides.
            if (rectangle.getSquares() == null) continue;
            if (rectangle.getSquares().size == 0) continue;

            for (m square : rectangle.getSquares()) {
                animatedX = square.c + screenWidth;
                finalX = square.c;

                square.a(finalX);

                Tween.to(square, 0, FADE_TIME).target(animatedX, square.d).ease(TweenEquations.easeInExpo).start(game.tweenManager);
            }
        }

        float animatedX = gameLogic.borderRectangle.c + screenWidth;
        float finalX = gameLogic.borderRectangle.c;

        gameLogic.borderRectangle.a(finalX);

        Tween.to(gameLogic.borderRectangle, 0, FADE_TIME).target(animatedX, gameLogic.borderRectangle.d).ease(TweenEquations.easeInExpo).start(game.tweenManager);
    }

    @Override
    public void fadeOutToSameScreen(final Runnable aCallback) {
        super.fadeOutToSameScreen(aCallback);

        // handImage is handled the same way as in fadeOutToAnotherScreen.
        if (handImage.h() != null) handImage.h().d(handImage);

        // Unlike the other exit, the targets here are c - screenWidth, so the board leaves to the
        // left. For example, c = 100 on a 720-wide screen ends at -620, while fadeInFromSameScreen
        // brings the next board in from the right.
        for (m gridLine : gameLogic.gridLines) {
            float animatedX = gridLine.c - screenWidth;
            float finalX = gridLine.c;

            gridLine.a(finalX);

            Tween.to(gridLine, 0, FADE_TIME).target(animatedX, gridLine.d).ease(TweenEquations.easeInExpo).start(game.tweenManager);
        }

        for (RectangleGO rectangle : gameLogic.rectangles) {
            float animatedX = rectangle.getRectangle().c - screenWidth;
            float finalX = rectangle.getRectangle().c;

            rectangle.getRectangle().a(finalX);

            Tween.to(rectangle.getRectangle(), 0, FADE_TIME).target(animatedX, rectangle.getRectangle().d).ease(TweenEquations.easeInExpo).start(game.tweenManager);

            // Null or empty square lists are skipped here just as in the other fade methods.
            if (rectangle.getSquares() == null) continue;
            if (rectangle.getSquares().size == 0) continue;

            for (m square : rectangle.getSquares()) {
                animatedX = square.c - screenWidth;
                finalX = square.c;

                square.a(finalX);

                Tween.to(square, 0, FADE_TIME).target(animatedX, square.d).ease(TweenEquations.easeInExpo).start(game.tweenManager);
            }
        }

        // The border rectangle follows the cells out to the left by the same screenWidth.
        float animatedX = gameLogic.borderRectangle.c - screenWidth;
        float finalX = gameLogic.borderRectangle.c;

        gameLogic.borderRectangle.a(finalX);

        Tween.to(gameLogic.borderRectangle, 0, FADE_TIME).target(animatedX, gameLogic.borderRectangle.d).ease(TweenEquations.easeInExpo).start(game.tweenManager);
    }
}
