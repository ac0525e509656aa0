/*
 * Runs one box puzzle level. setGameLogic loads the level JSON into a SlidingBoxPuzzle, and
 * buildStage reads that logic, so it must run afterwards. Each render frame steps the logic unless
 * the menu is open, then advances finished particle effects and removes them. It then draws the
 * board patch, the boxes that are not removed, the hint and the effects, then the stage, and last
 * the shared snow on the HUD camera. The fade methods slide the boxes, the board and the turn
 * label sideways by one screen width with tweens.
 */
package com.lantavik.puzzledom.puzzlesallinone.boxes.screen;


import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.math.m;
import com.badlogic.gdx.utils.Array;
import com.lantavik.puzzledom.puzzlesallinone.PuzzleGame;
import com.lantavik.puzzledom.puzzlesallinone.boxes.go.levelfile.LevelFileGO;
import com.lantavik.puzzledom.puzzlesallinone.boxes.go.model.Box;
import com.lantavik.puzzledom.puzzlesallinone.boxes.input.BoxInputProcessor;
import com.lantavik.puzzledom.puzzlesallinone.boxes.sliding.SlidingBoxPuzzle;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.screen.LevelScreen;

public class GameScreen extends LevelScreen
{
	private SlidingBoxPuzzle gameLogic;
	/**
	 * Padding around the board patch in game units: the patch starts 0.1 further left and is 0.2
	 * wider, and starts 0.025 lower and is 0.05 taller.
	 */
	private static final float board_offset = 0.1F;
	private Array<q> boxRegions;
	private q hintRegion;
	private e boardPatch;
	/**
	 * Effects taken from the per-type pools. c() is called on each one when it finishes or when
	 * the screen hides.
	 */
	private Array<g.a_2> destroyEffects;
	private h.a_2 whiteLabelStyle;
	private h.a_2 redLabelStyle;
	private h turnsLabel;
	
	public GameScreen(PuzzleGame game, String gameType, String category,
			int level, boolean fadeIn, boolean isMission)
	{
		super(game, gameType, category, level, Theme.light,
			fadeIn, isMission);
	}
	
	@Override
	protected void setGameLogic()
	{
		// For example, category "easy" and level 3 load "levels/boxes/easy/3.json".
		LevelFileGO file = game.json.a(LevelFileGO.class,
				com.badlogic.gdx.h.e.b("levels/boxes/" + category + "/" + level + ".json"));
		gameLogic = new SlidingBoxPuzzle(this, file, category, level);
	}
	
	@Override
	protected void buildStage()
	{
		game.stage.f();
		// The snow is shared through game and loaded once. Its flakes are re-scattered only when
		// comesFromAnotherScreen is set, otherwise they keep falling from where they were.
		if(!game.snow.loaded)
        {
	        game.snow.load(game.assets.atlas);
        }
		if(comesFromAnotherScreen)
			game.snow.scatterFlakes();
		float sz = 0.01F; //scale of the background patch
		int cornerSz = 14;
		// Assets with the "_md" suffix use corner size 9 and patch scale 0.015 instead of 14 and
		// 0.01.
		if(game.assets.getResolutionSuffix().equals("_md"))
		{
			cornerSz = 9;
			sz = 0.015F;
		}
		final p atlas = game.assets.atlas;
		boardPatch = new e(atlas.a("board_background"),
				cornerSz, cornerSz, cornerSz, cornerSz);
		boardPatch.a(sz, sz);
		// List position matches box type: type 0 draws box1 and type 5 draws box6, so render needs
		// types in 0..5.
		boxRegions = new Array<q>()
		{{
			add(atlas.a("box1"));
			add(atlas.a("box2"));
			add(atlas.a("box3"));
			add(atlas.a("box4"));
			add(atlas.a("box5"));
			add(atlas.a("box6"));
		}};
		hintRegion = atlas.a("hint");
		whiteLabelStyle = game.assets.skin.a("label_boxes", h.a_2.class);
		redLabelStyle = game.assets.skin.a("label_boxes_red", h.a_2.class);
		titleLabel = new h(game.strings.get("difficulty." + gameLogic.category)
				+ " - "+ gameLogic.level, whiteLabelStyle);
		titleLabel.a(label_offset_x, hud.m() - titleLabel.o() - label_offset_y);
		turnsLabel = new h("Turn 0/1", whiteLabelStyle);
		turnsLabel.d(gameLogic.boardBounds.e);
		turnsLabel.d(8);
		// The anchor is boardBounds at (c, d + f) in game units. It is converted to HUD
		// coordinates so the label can be placed with that y as its top.
		vec3.a(gameLogic.boardBounds.c, gameLogic.boardBounds.d + gameLogic.boardBounds.f, 0.0F);
		gameToHudCoords(vec3);
		turnsLabel.a(vec3.a, vec3.b - turnsLabel.o());
		// The message table spans x 25 to hudWidth - 25 and fills the gap from the anchor y up to
		// titleLabel.m().
		messageTable.a(25.0F, vec3.b, hudWidth - 50.0F, 
				titleLabel.m() - vec3.b);
		game.stage.b(turnsLabel);
		game.stage.b(titleLabel);
		game.stage.b(messageTable);
		game.stage.b(menuTable);
		game.stage.b(hud);
		// reset runs before the hand hint so the hint is shown on the fresh board.
		gameLogic.reset();
		if(category.equals(Palette.Difficulty.easy.name()) &&
				(level == 1 || level == 2 || level == 3
					|| level == 4 || level == 5))
			gameLogic.showHandHint(0);
		// render uses this list without a null check, so buildStage must run before the first
		// render.
		destroyEffects = new Array<g.a_2>();
	}
	
	@Override
	public void render(float delta)
	{
		// While the menu is open the puzzle is paused, but effects and snow keep moving.
		if(!menuVisible)
			gameLogic.update(delta);
		g.a_2 effect;
		// Walking from the end lets removeIndex drop an entry without skipping the next one.
		for(int i = destroyEffects.size - 1; i >= 0; i--)
		{
			effect = destroyEffects.get(i);
			effect.a(delta);
			if(effect.a())
			{
				effect.c();
				destroyEffects.removeIndex(i);
			}
		}
		super.render(delta);
		game.batch.a(camera.f);
		game.batch.a();
		m bounds = gameLogic.boardBounds;
		boardPatch.a(game.batch, bounds.c - board_offset,
				bounds.d - board_offset * 0.25F,
				bounds.e + board_offset * 2.0F,
				bounds.f + board_offset * 0.5F);
		Box box;
		for(int i = 0; i < gameLogic.tiles.size; i++)
		{
			box = gameLogic.tiles.get(i);
			bounds = box.getBounds();
			// Removed boxes are not drawn.
			if(!box.isRemoved())
				game.batch.a(boxRegions.get(box.getType()), bounds.c,
					bounds.d, bounds.e, bounds.f);
		}
		// The draw position is hintPosition minus the origin (0.85, 0.7), so the rotation pivot
		// sits exactly on hintPosition.
		if(gameLogic.showHint)
			game.batch.a(hintRegion, gameLogic.hintPosition.x - 0.85F,
				gameLogic.hintPosition.y - 0.7F, 0.85F,
				0.7F, 2.7F, 1.4F, 1.0F, 1.0F,
				gameLogic.hintRotation);
		// Effects are drawn after the boxes so they appear over them.
		for(int i = destroyEffects.size - 1; i >= 0; i--)
			destroyEffects.get(i).a(game.batch);
		game.batch.b();
		// The stage is drawn after the game batch ends. The snow follows, so it appears over both.
		game.stage.b();
		game.stage.a();
		game.snow.update(delta);
        game.snow.draw(game.batch, hudCamera);
	}
	
	public void updateTurnLabel(int currTurn, int totalTurns)
	{
		// The label turns red once the limit is reached: turn 5 of 5 is red, turn 4 of 5 is white.
		turnsLabel.a(game.strings.get("screen.game.boxes.turns", 
				currTurn, totalTurns));
		if(currTurn >= totalTurns)
			turnsLabel.a(redLabelStyle);
		else
			turnsLabel.a(whiteLabelStyle);
	}
	
	public void addParticleEffect(Box box)
	{
		g.a_2 effect;
		// Each type 0..5 takes from its own pool, and any other type falls back to the first pool.
		switch(box.getType())
		{
			case 0:
				effect = game.assets.box1EffectPool.c();
				break;
			case 1:
				effect = game.assets.box2EffectPool.c();
				break;
			case 2:
				effect = game.assets.box3EffectPool.c();
				break;
			case 3:
				effect = game.assets.box4EffectPool.c();
				break;
			case 4:
				effect = game.assets.box5EffectPool.c();
				break;
			case 5:
				effect = game.assets.box6EffectPool.c();
				break;
			default:
				effect = game.assets.box1EffectPool.c();
		}
		// Places the effect at the box's center: c + e/2, d + f/2.
		effect.a(box.getBounds().c + box.getBounds().e * 0.5F,
				box.getBounds().d + box.getBounds().f * 0.5F);
		// Only effects whose value here is 32 get scaled by screenWidth / 720 (1.5 for a width of
		// 1080) and have a(false) applied.
		if(effect.b().first().e().c() == 32.0F)
		{
			effect.b(screenWidth / 720.0F);
			effect.a(false);
		}
		destroyEffects.add(effect);
	}
	
	@Override
	public void show()
    {
		super.show();
        // The processor is built from the current gameLogic, so setGameLogic must have run before
        // show.
        multiplexer.a(new BoxInputProcessor(gameLogic, camera));
    }
	
	@Override
	public void hide()
	{
		super.hide();
		// destroyEffects stays null until buildStage runs.
		if(destroyEffects != null)
		{
			for(g.a_2 effect : destroyEffects)
				effect.c();
			destroyEffects.clear();
		}
	}
	
	@Override
	public void reset()
	{
		gameLogic.restart();
	}
	
	@Override
	public void undoLastMove()
	{
		gameLogic.undo();
	}

	@Override
	public void useClue()
	{
		gameLogic.requestHint();
	}
	
	@Override
	protected void fadeInFromAnotherScreen()
	{
		super.fadeInFromAnotherScreen();
		float endX, startX;
		for(Box box : gameLogic.tiles)
		{
			// Each box jumps right by screenWidth and then tweens back to its original x, while
			// its y stays the same.
			endX = box.getBounds().c + screenWidth;
			startX = box.getBounds().c;
			box.getBounds().c = endX;
			Tween.to(box.getBounds(), 0, FADE_TIME).target(startX,
					box.getBounds().d).ease(TweenEquations.easeOutExpo).start(game.tweenManager);
		}
		m bounds = gameLogic.boardBounds;
		endX = bounds.c + screenWidth;
		startX = bounds.c;
		bounds.c = endX;
		Tween.to(bounds, 0, FADE_TIME).target(startX, bounds.d)
			.ease(TweenEquations.easeOutExpo).start(game.tweenManager);
		// The label lives in HUD coordinates, so it shifts by hudWidth instead of screenWidth.
		endX = turnsLabel.l() + hudWidth;
		startX = turnsLabel.l();
		turnsLabel.b(endX);
		Tween.to(turnsLabel, 0, FADE_TIME).target(startX,
				turnsLabel.m()).ease(TweenEquations.easeOutExpo).start(game.tweenManager);
	}
	
	@Override
	protected void fadeInFromSameScreen()
	{
		super.fadeInFromSameScreen();
		float endX, startX;
		for(Box box : gameLogic.tiles)
		{
			endX = box.getBounds().c + screenWidth;
			startX = box.getBounds().c;
			box.getBounds().c = endX;
			Tween.to(box.getBounds(), 0, FADE_TIME).target(startX,
					box.getBounds().d).ease(TweenEquations.easeOutExpo).start(game.tweenManager);
		}
		m bounds = gameLogic.boardBounds;
		endX = bounds.c + screenWidth;
		startX = bounds.c;
		bounds.c = endX;
		Tween.to(bounds, 0, FADE_TIME).target(startX, bounds.d)
			.ease(TweenEquations.easeOutExpo).start(game.tweenManager);
		endX = turnsLabel.l() + hudWidth;
		startX = turnsLabel.l();
		turnsLabel.b(endX);
		Tween.to(turnsLabel, 0, FADE_TIME).target(startX,
				turnsLabel.m()).ease(TweenEquations.easeOutExpo).start(game.tweenManager);
	}
	
	@Override
	protected void fadeOutToAnotherScreen(Runnable action,
			Color fadeInStartColor, Color fadeInEndColor)
	{
		super.fadeOutToAnotherScreen(action,
				fadeInStartColor, fadeInEndColor);
		for(Box box : gameLogic.tiles)
		{
			float endX = box.getBounds().c + screenWidth;
			Tween.to(box.getBounds(), 0, FADE_TIME).target(endX,
					box.getBounds().d).ease(TweenEquations.easeInExpo).start(game.tweenManager);
		}
		m bounds = gameLogic.boardBounds;
		float endX = bounds.c + screenWidth;
		Tween.to(bounds, 0, FADE_TIME).target(endX, bounds.d)
			.ease(TweenEquations.easeInExpo).start(game.tweenManager);
		endX = turnsLabel.l() + hudWidth;
		Tween.to(turnsLabel, 0, FADE_TIME).target(endX,
				turnsLabel.m()).ease(TweenEquations.easeInExpo).start(game.tweenManager);
	}
	
	@Override
	protected void fadeOutToSameScreen(Runnable action)
	{
		super.fadeOutToSameScreen(action);
		for(Box box : gameLogic.tiles)
		{
			// A restart on the same screen slides everything left, while leaving for another
			// screen slides it right.
			float endX = box.getBounds().c - screenWidth;
			Tween.to(box.getBounds(), 0, FADE_TIME).target(endX,
					box.getBounds().d).ease(TweenEquations.easeInExpo).start(game.tweenManager);
		}
		m bounds = gameLogic.boardBounds;
		float endX = bounds.c - screenWidth;
		Tween.to(bounds, 0, FADE_TIME).target(endX, bounds.d)
			.ease(TweenEquations.easeInExpo).start(game.tweenManager);
		endX = turnsLabel.l() - hudWidth;
		Tween.to(turnsLabel, 0, FADE_TIME).target(endX,
				turnsLabel.m()).ease(TweenEquations.easeInExpo).start(game.tweenManager);
	}
}
