/*
 * Runs one sliding-box level: the constructor places each level-file box inside boardBounds and
 * reads its hint steps, and reset restores the start layout. A drag picks a tile in touchDown,
 * touchDragged turns the drag into one of four directions and tweens the tile and any neighbour it
 * swaps with, and when both tweens end resolveBoard marks unsupported tiles as falling. While
 * tiles fall, update moves them each frame and calls resolveBoard again once all have landed;
 * resolveBoard removes runs of three and repeats until nothing falls or matches. The int state
 * field gates the touch handlers, restart and undo. saveState pushes a snapshot before each move,
 * which undo pops.
 */
package com.lantavik.puzzledom.puzzlesallinone.boxes.sliding;


import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.k;
import com.badlogic.gdx.f.a.a.n;
import com.badlogic.gdx.h;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.e;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.math.m;
import com.badlogic.gdx.math.o;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.aj;
import com.lantavik.puzzledom.puzzlesallinone.boxes.go.levelfile.BoxGO;
import com.lantavik.puzzledom.puzzlesallinone.boxes.go.levelfile.LevelFileGO;
import com.lantavik.puzzledom.puzzlesallinone.boxes.go.model.Box;
import com.lantavik.puzzledom.puzzlesallinone.boxes.screen.GameScreen;
import com.lantavik.puzzledom.puzzlesallinone.screen.LevelScreen;

import java.util.Comparator;

/**
 * Sliding box puzzle: a drag swaps a tile with its neighbour or slides it one unit, tiles then
 * fall, and runs of three or more of one type are removed. Moves are limited to maxMoves, and
 * hints follow a per-tile step list read from the level file.
 */
public class SlidingBoxPuzzle {
	/**
	 * State values are compared as plain ints; STATE_HINT, STATE_FALLING, STATE_DRAG and
	 * STATE_COMPLETE_ANIMATION are declared further down and share this same field.
	 */
	private static final int STATE_READY = 0;
	private static final int STATE_PIECE_ANIMATING = 1;
	private static final int STATE_LEVEL_COMPLETE = 2;
	private int state = STATE_READY;

	private GameScreen screen;
	private LevelFileGO levelFile;
	private int moves;
	private Box selectedTile;
	private Vector2 touchDownPos = new Vector2();
	private int maxMoves;
	/**
	 * Scratch lists for resolveBoard: rowMatches gathers same-type tiles stepping along c from one
	 * tile, columnMatches stepping along d, and matchedTiles collects every run of three or more
	 * for removal.
	 */
	private Array<Box> rowMatches = new Array<>();
	private Array<Box> columnMatches = new Array<>();
	private Array<Box> matchedTiles = new Array<>();
	/**
	 * One string per move, built by saveState before the move and popped by undo.
	 */
	private Array<String> undoStack;
	private aj stateBuilder;
	/**
	 * Counts seconds spent in STATE_COMPLETE_ANIMATION; update calls screen.levelComplete once it
	 * reaches 1.
	 */
	float completeTimer;
	public Vector2 hintPosition = new Vector2();
	public boolean showHint;
	/**
	 * Number of hints requested; updateHint shows the arrow only while hintCount - 1 >= moves, so
	 * after two requests the arrow covers moves 0 and 1.
	 */
	int hintCount;
	public String category;
	public int level;
	/**
	 * Used by reset and resolveBoard so tiles are visited from the lowest d upward; the match scan
	 * and the fall marking depend on that order.
	 */
	private final Comparator<Box> sortComparator = new Comparator<Box>() {
		@Override
		public int compare(Box tile1, Box tile2) {
			// Sort by y, then by x
			if (tile1.getBounds().d < tile2.getBounds().d) {
				return -1;
			}
			if (tile1.getBounds().d > tile2.getBounds().d) {
				return 1;
			}
			if (tile1.getBounds().c < tile2.getBounds().c) {
				return -1;
			}
			if (tile1.getBounds().c > tile2.getBounds().c) {
				return 1;
			}

			return 0;
		}
	};
	/**
	 * Whether the latest move matched the hint step for its move number; updateHint hides the
	 * arrow when false, and requestHint then resets the level.
	 */
	boolean lastMoveValid;
	/**
	 * Start and end of the hand animation; showHandHint fills them in tile units, then overwrites
	 * them with the converted values.
	 */
	float handX, handY;
	float handTargetX, handTargetY;
	boolean handHintActive;
	int hintStep;
	/**
	 * Direction code a drag must produce while handHintActive is set; touchDown copies it from the
	 * tile's hint entry for hintStep.
	 */
	float requiredDirection;
	public float hintRotation;
	public m boardBounds;
	public Array<Box> tiles;
	private static final int STATE_HINT = 3;
	private static final int STATE_COMPLETE_ANIMATION = 6;
	private static final int STATE_FALLING = 4;
	private static final int STATE_DRAG = 5;
	/**
	 * Reset to 0 on each valid move and raised once per matching pass, so a cascade plays
	 * comboSound1, comboSound2 and so on; a count of 6 or more plays comboSound7.
	 */
	private int comboCount;
	/**
	 * Each tween callback tests the other flag before setting its own, so resolveBoard runs once,
	 * when the later of the two tweens finishes.
	 */
	boolean pieceAnimDone, otherAnimDone;

	public SlidingBoxPuzzle(GameScreen screen, LevelFileGO levelFile, String category, int level) {
		this.screen = screen;
		this.levelFile = levelFile;
		this.category = category;
		this.level=level;
		// boardBounds starts as m(0, 0, 8, 8); its e and f fields are read below to centre it on
		// screen.
		boardBounds = new m(0, 0, 8, 8);
		screen.setScreenWidth(9);

		// The screen width becomes 10 instead of 9 when h.b.d() divided by h.b.c() is at most 1.5.
		if ((float)h.b.d() / (float)h.b.c() <= 1.5f) {
			screen.setScreenWidth(10);
		}

		float scale = screen.screenWidth / 720;
		float topY = screen.screenHeight - screen.screenWidth * screen.ribbonSizePercent;

		// The bottom is calculated based on the bottom banner and safe space
		float bottomY = (screen.game.adBannerHeight * scale) + screen.bottomSafeSpace * scale;

		// Centres the board across the width: with screenWidth 9 and e 8, the first value is 4.5 -
		// 4 = 0.5. The other value puts the board's middle slightly below the midpoint between
		// bottomY and topY, since it subtracts 0.55 rather than 0.5 of f.
		boardBounds.a(screen.screenWidth * 0.5f - boardBounds.e * 0.5f, bottomY + (topY - bottomY) * 0.5f - boardBounds.f * 0.55f); 

		tiles = new Array<Box>();

		// gridOffset is half the gap between boardBounds.c() and the column count gridMaxX + 1; if
		// c() returns 8 and the largest x is 5, the offset is (8 - 6) * 0.5 = 1.
		float gridMaxX = Float.MIN_VALUE;
		for (BoxGO b : levelFile.getB()) {
			gridMaxX = b.getP().x > gridMaxX ? b.getP().x : gridMaxX;
		}
		float gridOffset = (boardBounds.c() - (gridMaxX + 1)) * 0.5f;

		// Ids follow file order and stay fixed while tiles is re-sorted, so undo finds tiles by id
		// rather than by index.
		int id = 0;		
		for (BoxGO b : levelFile.getB()) {
			Box tile = new Box();
			tile.setId(id);

			// Only the c value gets gridOffset; the d value is the board's d plus the level's y.
			tile.getStartBounds().a(boardBounds.c + b.getP().x + gridOffset,
					boardBounds.d + b.getP().y);

			tile.setRemoved(false);
			tile.setType(b.getT());
			// A tile without both the direction and step strings gets no hint entries. The two
			// comma lists are paired by index.
			if (b.getD() != null && b.getH() != null) {
				String directions[] = b.getD().split(",");
				String numbers[] = b.getH().split(",");

				for (int i = 0; i < directions.length; i++) {
					// Steps are stored zero-based to compare with the move count: a level value of
					// "1" becomes step 0 and matches when moves is 0. maxMoves keeps the largest
					// one-based value and serves as the move limit.
					tile.getHintSteps().add(Integer.parseInt(numbers[i]) - 1);

					if (maxMoves < Integer.parseInt(numbers[i])) {
						maxMoves = Integer.parseInt(numbers[i]);
					}

					// Direction codes are Left 0, Right 1, Up 2 and Down 3, the same codes
					// touchDragged derives from a drag.
					if (directions[i].equals("Left")) {
						tile.getHintDirections().add(0);
					} else if (directions[i].equals("Right")) {
						tile.getHintDirections().add(1);
					} else if (directions[i].equals("Up")) {
						tile.getHintDirections().add(2);
					} else if (directions[i].equals("Down")) {
						tile.getHintDirections().add(3);
					}
				}
			}

			tiles.add(tile);
			
			id++;
		}

		undoStack = new Array<String>();
		stateBuilder = new aj();
	}

	/**
	 * hintCount is left alone, so hints already requested still apply after a reset. Setting
	 * lastMoveValid to true lets updateHint show the arrow for move 0.
	 */
	public void reset() {
		state = STATE_READY;
		undoStack.clear();
		moves = 0;
		for (Box b : tiles) {
			b.getBounds().a(b.getStartBounds().c, b.getStartBounds().d);
			b.setRemoved(false);
			b.setFalling(false);
			b.setVelocity(0);
		}

		// Tiles are re-sorted because earlier moves left the list in position order, not start
		// order.
		tiles.sort(sortComparator);

		lastMoveValid = true;
		updateHint();

		screen.updateTurnLabel(moves, maxMoves);
		screen.hideMessage();
	}

	public void update(float delta) {
		if (state == STATE_FALLING) {
			for (int i = 0; i < tiles.size; i++) {
				Box tile1 = tiles.get(i);
				if (tile1.isRemoved()) {
					continue;
				}
				if (tile1.isFalling()) {
					// Constant downward acceleration of 30: at delta 0.016 a tile resting at
					// velocity 0 reaches -0.48 and moves -0.00768 in d this frame.
					tile1.setVelocity((float) -30 * delta + tile1.getVelocity());
					tile1.getBounds().d += tile1.getVelocity()* delta;
				} else {
					continue;
				}

				// This loop is necessary to do each frame to recalculate tiles
				// falling on top of each other
				for (int j = 0; j < tiles.size; j++) {
					Box tile2 = tiles.get(j);
					if (tile2.isRemoved()) {
						continue;
					}
					if (tile2.isFalling()) {
						continue;
					}
					// A falling tile lands when it shares a column with a resting tile and its d
					// lies inside that tile's span; it then snaps to sit exactly on top. Only
					// resting tiles are landing targets, so stacks settle from the bottom up.
					if (Math.abs(tile1.getBounds().c - tile2.getBounds().c) <= 0.01f
							&& tile1.getBounds().d > tile2.getBounds().d && tile1.getBounds().d < tile2.getBounds().d + tile2.getBounds().f) {
						tile1.setVelocity(0);
						tile1.setFalling(false);
						tile1.getBounds().d = tile2.getBounds().d + tile2.getBounds().f;
					}
				}
				// The board's d value is the floor for tiles with nothing under them.
				if (tile1.isFalling() && tile1.getBounds().d < boardBounds.d) {
					tile1.setVelocity(0);
					tile1.setFalling(false);
					tile1.getBounds().d = boardBounds.d;
				}
			}

			int numFalling = 0;
			for (Box b : tiles) {
				if (b.isRemoved()) {
					continue;
				}
				if (b.isFalling()) {
					numFalling++;
				}
			}

			// All tiles are settled so check level complete and look for new
			// matches
			if (numFalling == 0) {
				// resolveBoard sorts again, reruns the fall check on the new layout and scans for
				// matches that the fall created.
				resolveBoard();
			}
		} else if (state == STATE_COMPLETE_ANIMATION) {
			completeTimer += delta;
			if (completeTimer >= 1) {
				state = STATE_LEVEL_COMPLETE;
				screen.levelComplete();
			}
		}

	}

	/**
	 * In STATE_READY any tile whose bounds report a hit starts a drag. In STATE_HINT only a tile
	 * with a hint entry for hintStep can be picked, and the hand image is removed; touching any
	 * other tile does nothing.
	 */
	public void touchDown(float x, float y) {
		if (state == STATE_READY) {
			for (Box b : tiles) {
				if(b.isRemoved()) {
					continue;
				}
				if (b.getBounds().c(x, y)) {
					selectedTile = b;
					state = STATE_DRAG;
					touchDownPos.set(x, y);
					break;
				}
			}
		} else if (state == STATE_HINT) {
			for (Box b : tiles) {
				if(b.isRemoved()) {
					continue;
				}

				if (b.getBounds().c(x, y)) {
					for (int i = 0; i < b.getHintSteps().size; i++) {
						if (b.getHintSteps().get(i) == hintStep) {
							requiredDirection = b.getHintDirections().get(i);
							selectedTile = b;
							state = STATE_DRAG;
							touchDownPos.set(x, y);


							if (screen.handImage.h() != null) {
								screen.handImage.h().d(screen.handImage);
							}

							return;
						}
					}
				}
			}
		}
	}

	/**
	 * A valid drag moves state to STATE_PIECE_ANIMATING, so reaching this point in STATE_DRAG
	 * means no move was made. If the hand hint is still active it is replayed, which puts the
	 * state back to STATE_HINT.
	 */
	public void touchUp(float x, float y) {
		if (state != STATE_DRAG) {
			return;
		}

		selectedTile = null;
		state = STATE_READY;
		screen.updateTurnLabel(moves, maxMoves);
		if (handHintActive) {
			showHandHint(hintStep);
		}
	}

	public void touchDragged(float x, float y) {
		if (state != STATE_DRAG) {
			return;
		}

		if (selectedTile == null) {
			return;
		}

		// The drag must travel at least 0.1 from the touch-down point before it counts; when both
		// axes move equally the y branch wins.
		if (touchDownPos.dst(x, y) < 0.1f) {
			return;
		}

		int direction, oppositeDirection;
		Box other = null;
		boolean valid = false;

		// See which direction is greatest, x or y
		if (Math.abs(touchDownPos.x - x) > Math.abs(touchDownPos.y - y)) {
			// x dominant
			if (x > touchDownPos.x) {
				// Right
				direction = 1;
				oppositeDirection = 0;
			} else {
				// Left
				direction = 0;
				oppositeDirection = 1;
			}
		} else {
			// y dominant
			if (y > touchDownPos.y) {
				// Up
				direction = 2;
				oppositeDirection = 3;
			} else {
				// Down
				direction = 3;
				oppositeDirection = 2;
			}
		}

		float targetX = 0, targetY = 0;

		switch (direction) {
		case 0:
			// Left is allowed while the tile stays at or past the board's c. other is the tile
			// exactly one unit lower in c on the same d; if none, the tile slides alone.
			if (selectedTile.getBounds().c - 1 >= boardBounds.c) {
				valid = true;
				targetX = selectedTile.getBounds().c - 1;
				targetY = selectedTile.getBounds().d;
				for (Box b : tiles) {
					if(b.isRemoved()) {
						continue;
					}
					if (Math.abs(selectedTile.getBounds().c - b.getBounds().c - 1) <= 0.01f
							&& Math.abs(selectedTile.getBounds().d - b.getBounds().d) <= 0.01f) {
						other = b;
						break;
					}
				}
			}

			break;
		case 1:
			// The test uses c + 2 so the tile's far side still fits after moving: with board c 0.5
			// and e 8, a tile at 6.5 may move to 7.5 because 8.5 <= 8.5.
			if (selectedTile.getBounds().c + 2 <= boardBounds.c + boardBounds.e) {
				valid = true;
				targetX = selectedTile.getBounds().c + 1;
				targetY = selectedTile.getBounds().d;
				for (Box b : tiles) {
					if(b.isRemoved()) {
						continue;
					}
					if (Math.abs(b.getBounds().c - selectedTile.getBounds().c - 1) <= 0.01f
							&& Math.abs(selectedTile.getBounds().d - b.getBounds().d) <= 0.01f) {
						other = b;
						break;
					}
				}
			}
			break;
		case 2:
			// Up only swaps with a box directly above
			for (Box b : tiles) {
				if(b.isRemoved()) {
					continue;
				}
				if (Math.abs(selectedTile.getBounds().c - b.getBounds().c) <= 0.01f
						&& Math.abs(b.getBounds().d - selectedTile.getBounds().d - 1) <= 0.01f) {
					valid = true;
					other = b;
					targetX = selectedTile.getBounds().c;
					targetY = selectedTile.getBounds().d + 1;
					break;
				}
			}

			break;
		case 3:
			// Down is allowed while the tile stays at or above the board's d. A tile moved into
			// empty space is later made to fall by resolveBoard.
			if (selectedTile.getBounds().d - 1 >= boardBounds.d) {
				valid = true;
				targetX = selectedTile.getBounds().c;
				targetY = selectedTile.getBounds().d - 1;
				for (Box b : tiles) {
					if(b.isRemoved()) {
						continue;
					}
					if (Math.abs(selectedTile.getBounds().c - b.getBounds().c) <= 0.01f
							&& Math.abs(selectedTile.getBounds().d - b.getBounds().d - 1) <= 0.01f) {
						other = b;
						break;
					}
				}
			}

			break;
		default:
			break;
		}

		// While the hand hint is active, only the demonstrated direction counts as a move.
		valid = valid && (!handHintActive || requiredDirection == direction);

		if (valid) {
			comboCount = 0;
			handHintActive = false;
			if (other != null) {
				// The result of g.a() chooses between the two slide sounds.
				screen.game.sound.play(screen.game.assets.swapSound);
			} else if (g.a()) {
				screen.game.sound.play(screen.game.assets.slideSound1);	
			} else {
				screen.game.sound.play(screen.game.assets.slideSound2);
			}

			// The snapshot is taken before positions change and before moves is raised, so undo
			// restores the layout from before the move and lowers moves by one.
			saveState();
			lastMoveValid = false;

			// The move fits the hint solution if the dragged tile has a step equal to moves,
			// counted before the increment, with the same direction.
			for (int i = 0; i < selectedTile.getHintDirections().size; i++) {
				if (selectedTile.getHintSteps().get(i) == moves) {
					if (selectedTile.getHintDirections().get(i) == direction) {
						lastMoveValid = true;
					}
				}
			}

			// The swapped tile travels the opposite way, so its hint is checked against
			// oppositeDirection.
			if (other != null && lastMoveValid == false) {
				for (int i = 0; i < other.getHintDirections().size; i++) {
					if (other.getHintSteps().get(i) == moves) {
						if (other.getHintDirections().get(i) == oppositeDirection) {
							lastMoveValid = true;
						}
					}
				}
			}

			moves++;
			state = STATE_PIECE_ANIMATING;

			pieceAnimDone = false;
			otherAnimDone = false;
			// selectedTile's bounds are read below before the tween manager has advanced this
			// tween, so other is sent to the selected tile's original place.
			Tween.to(selectedTile.getBounds(), 0, 0.25f).target(targetX, targetY)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							if (otherAnimDone) {
								resolveBoard();
							}
							pieceAnimDone = true;
						}
					}).start(
							screen.game.tweenManager);

			if (other != null) {
				Tween.to(other.getBounds(), 0, 0.25f)
						.target(selectedTile.getBounds().c, selectedTile.getBounds().d)
						.setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								if (pieceAnimDone) {
									resolveBoard();
								}
								otherAnimDone = true;
							}
						}).start(screen.game.tweenManager);
			} else {
				otherAnimDone = true;
			}
		}
	}

	/**
	 * Marks falling tiles, removes matches, then recurses until a pass finds no match. It is
	 * called by the tween callbacks, by update once everything has landed, and by itself.
	 */
	private void resolveBoard() {
		tiles.sort(sortComparator);

		for (int i = 0; i < tiles.size; i++) {
			tiles.get(i).setFalling(false);
			tiles.get(i).setVelocity(0);
		}

		int numFalling = 0;

		for (int i = 0; i < tiles.size; i++) {
			Box tile1 = tiles.get(i);

			if(tile1.isRemoved()) {
				continue;	
			}

			if (tile1.isFalling()) {
				continue;
			}
			// Tiles resting on the floor never fall.
			if(Math.abs(tile1.getBounds().d - boardBounds.d) < 0.01f) {
				continue;
			}

			tile1.setFalling(true);

			for (int j = 0; j < tiles.size; j++) {
				Box tile2 = tiles.get(j);

				if(tile2.isRemoved()) {
					continue;
				}

				if (tile2.isFalling()) {
					continue;
				}

				// A resting tile exactly one unit below in the same column keeps tile1 up.
				if (Math.abs(tile1.getBounds().c - tile2.getBounds().c) <= 0.01f
						&& Math.abs(tile1.getBounds().d - tile2.getBounds().d - 1) <= 0.01f) {
					tile1.setFalling(false);
				}
			}

			if (tile1.isFalling()) {
				numFalling++;
				// Every tile above a falling one in its column falls too. Because the list is
				// sorted by d, those tiles come later in the outer loop and are skipped by the
				// isFalling test.
				for (int j = 0; j < tiles.size; j++) {
					Box tile2 = tiles.get(j);

					if (Math.abs(tile1.getBounds().c - tile2.getBounds().c) <= 0.01f) {
						if (tile2.getBounds().d > tile1.getBounds().d) {
							tile2.setFalling(true);
							numFalling++;
						}
					}
				}
			}
		}

		matchedTiles.clear();
		boolean found = false;
		for (int i = 0; i < tiles.size; i++) {
			Box tile1 = tiles.get(i);

			if (tile1.isRemoved()) {
				continue;
			}

			if (tile1.isFalling()) {
				continue;
			}

			// Thanks to the sort, the inner loop meets same-row neighbours in increasing c and
			// same-column neighbours in increasing d. For type A at c 0, 1 and 2, the pass from
			// the first tile reaches columnCount 3. A run is found again from each of its tiles,
			// so a tile can appear in matchedTiles more than once.
			rowMatches.clear();
			columnMatches.clear();
			rowMatches.add(tile1);
			columnMatches.add(tile1);
			int rowCount = 1;
			int columnCount = 1;
			for (int j = 0; j < tiles.size; j++) {
				Box tile2 = tiles.get(j);

				if (tile2.isRemoved()) {
					continue;
				}

				if (tile2.isFalling()) {
					continue;
				}

				if (tile2.getType() != tile1.getType()) {
					continue;
				}

				if (Math.abs(tile2.getBounds().c - tile1.getBounds().c - columnCount) <= 0.01f
						&& Math.abs(tile2.getBounds().d - tile1.getBounds().d) <= 0.01f) {
					columnCount++;
					rowMatches.add(tile2);
				}

				if (Math.abs(tile2.getBounds().c - tile1.getBounds().c) <= 0.01f
						&& Math.abs(tile2.getBounds().d - tile1.getBounds().d - rowCount) <= 0.01f) {
					rowCount++;
					columnMatches.add(tile2);
				}
			}

			// A run along c is counted by columnCount and stored in rowMatches; a run along d is
			// counted by rowCount and stored in columnMatches.
			if (columnCount >= 3) {
				for (Box tile2 : rowMatches) {
					matchedTiles.add(tile2);
				}
				found = true;
			}

			if (rowCount >= 3) {
				for (Box tile2 : columnMatches) {
					matchedTiles.add(tile2);
				}
				found = true;
			}
		}

		// Any falling tile hands control to update in STATE_FALLING; otherwise the board is
		// settled and completion is checked.
		if (numFalling > 0) {
			state = STATE_FALLING;
			updateHint();
		} else {
			state = STATE_READY;
			selectedTile = null;
			updateHint();
			checkLevelComplete();
			screen.updateTurnLabel(moves, maxMoves);
		}

		if (found) {
			switch (comboCount) {
			case 0:
				screen.game.sound.play(screen.game.assets.comboSound1);	
				break;
			case 1:
				screen.game.sound.play(screen.game.assets.comboSound2);	
				break;
			case 2:
				screen.game.sound.play(screen.game.assets.comboSound3);
				break;
			case 3:
				screen.game.sound.play(screen.game.assets.comboSound4);	
				break;
			case 4:
				screen.game.sound.play(screen.game.assets.comboSound5);
				break;
			case 5:
				screen.game.sound.play(screen.game.assets.comboSound6);	
				break;
			case 6:
				screen.game.sound.play(screen.game.assets.comboSound7);
				break;
			default:
				screen.game.sound.play(screen.game.assets.comboSound7);
				break;
			}
			comboCount++;

			// Removed tiles are skipped by the fall and match checks, so the recursive call lets
			// tiles above them fall; the recursion stops on a pass with no match.
			for (Box b : matchedTiles) {
				b.setRemoved(true);
				screen.addParticleEffect(b);
			}
			resolveBoard();
		} else {
			if (state == STATE_READY) {
				// The limit message appears only once the board has settled with no match and the
				// move count has reached maxMoves.
				if (moves >= maxMoves) {
					screen.showMessage(screen.game.strings.get("message.boxes.1"));
				}
			}
		}
	}

	/**
	 * Ignored while tiles animate or fall, like undo.
	 */
	public void restart() {
		if (state != STATE_READY) {
			return;
		}

		reset();
	}

	public void undo() {
		if (state != STATE_READY) {
			return;
		}

		if (undoStack.size <= 0) {
			return;
		}

		// Each snapshot entry holds id, c, d, removed and lastMoveValid. Every entry carries the
		// same lastMoveValid, so the value from the last entry wins.
		moves--;
		String data = undoStack.get(undoStack.size - 1);
		String entries[] = data.split(";");

		for (int i = 0; i < entries.length; i++) {
			String fields[] = entries[i].split(",");
			int tileId = Integer.parseInt(fields[0]);

			for (int j = 0; j < tiles.size; j++) {
				Box b = tiles.get(j);

				if (b.getId() == tileId) {
					b.getBounds().a(
							Float.parseFloat(fields[1]),
							Float.parseFloat(fields[2]));
					b.setFalling(false);
					b.setRemoved(Boolean.parseBoolean(fields[3]));
				}
			}

			lastMoveValid = Boolean.parseBoolean(fields[4]);
		}
		undoStack.removeIndex(undoStack.size - 1);

		updateHint();
		screen.updateTurnLabel(moves, maxMoves);
		// The limit message is hidden once the count drops back under maxMoves.
		if(moves < maxMoves) {
			screen.hideMessage();
		}
	}

	/**
	 * Removed tiles are written too, so undo can bring them back. Entries end in ';' and fields
	 * are separated by ',', matching how undo splits them.
	 */
	private void saveState() {
		stateBuilder.a(0);
		for (Box b : tiles) {
			stateBuilder.b(b.getId());
			stateBuilder.c(",");
			stateBuilder.a(b.getBounds().c);
			stateBuilder.c(",");
			stateBuilder.a(b.getBounds().d);
			stateBuilder.c(",");
			stateBuilder.a(b.isRemoved());
			stateBuilder.c(",");
			stateBuilder.a(lastMoveValid);
			stateBuilder.c(";");
		}

		undoStack.add(stateBuilder.toString());
	}

	/**
	 * The arrow shows only outside STATE_FALLING, while requested hints cover the current move and
	 * lastMoveValid is true. With hintCount 0 it never shows.
	 */
	private void updateHint() {
		if (state == STATE_FALLING) {
			showHint = false;
		} else if (hintCount - 1 >= moves) {
			if (lastMoveValid) {
				showHint = true;

				for (Box b : tiles) {
					for (int i = 0; i < b.getHintSteps().size; i++) {
						if (b.getHintSteps().get(i) == moves) {
							// Rotation in degrees: Left 180, Right 0, Up 90, Down 270. The arrow
							// sits at the middle of the tile's bounds, and if several tiles share
							// the step, the last in list order wins.
							if (b.getHintDirections().get(i) == 0) {
								hintRotation = 180;
							} else if (b.getHintDirections().get(i) == 1) {
								hintRotation = 0;
							} else if (b.getHintDirections().get(i) == 2) {
								hintRotation = 90;
							} else if (b.getHintDirections().get(i) == 3) {
								hintRotation = 270;
							}

							hintPosition.set(b.getBounds().c + b.getBounds().e * 0.5f,
									b.getBounds().d + b.getBounds().f * 0.5f);
						}
					}
				}
			} else {
				showHint = false;
			}

		} else {
			showHint = false;
		}
	}

	/**
	 * Each request extends the hint by one move. If the player has already left the hint path, the
	 * level resets so the hint can be followed from the start layout.
	 */
	public void requestHint() {
		hintCount++;

		// Once hintCount reaches maxMoves the screen stops offering hints.
		if (hintCount >= maxMoves) {
			screen.allowedHints = false;
		}

		updateHint();

		if (!lastMoveValid) {
			reset();
		}
	}

	/**
	 * Any tile still on the board ends the check.
	 */
	private void checkLevelComplete() {
		for(Box b : tiles) {
			if(b.isRemoved() == false) {
				return;
			}
		}

		if(moves <= maxMoves) {
			// Leaving STATE_READY here also makes resolveBoard skip the limit message, even when
			// moves equals maxMoves.
			state = STATE_COMPLETE_ANIMATION;
			completeTimer = 0;
		}
	}

	public void showHandHint(int step) {
		hintStep = step;
		handHintActive = true;
		// STATE_HINT limits touchDown to the hinted tile until a drag starts.
		state = STATE_HINT;
		int direction = 0;
		Box hintTile = null;

		// The last tile whose hint step equals step sets the hand's start and direction.
		for (Box b : tiles) {
			if (b.getHintSteps() == null) {
				continue;
			}

			for (int i = 0; i < b.getHintSteps().size; i++) {
				if (b.getHintSteps().get(i) == step) {
					direction = b.getHintDirections().get(i);
					hintTile = b;
				}
			}
		}

		// The hand starts at hintTile.getBounds().a() and b() plus 0.5, and its target is one unit
		// away in the hinted direction.
		handX = hintTile.getBounds().a() + 0.5f;
		handY = hintTile.getBounds().b() + 0.5f;
		handTargetX = 0;
		handTargetY = 0;

		switch (direction) {
		case 0:
			handTargetX = handX - 1;
			handTargetY = handY;
			break;
		case 1:
			handTargetX = handX + 1;
			handTargetY = handY;
			break;
		case 2:
			handTargetX = handX;
			handTargetY = handY + 1;
			break;
		case 3:
			handTargetX = handX;
			handTargetY = handY - 1;
			break;
		default:
			break;
		}

		// Hand uses hud camera
		o temp = new o(handX, handY, 0);
		// The point passes through screen.camera.b and screen.hudCamera.a. Its second value is
		// then subtracted from hudHeight, and half of handImage.o() is taken off.
		screen.camera.b(temp);
		screen.hudCamera.a(temp);
		handX = temp.a;
		handY = screen.hudHeight - temp.b - screen.handImage.o() * 0.5f;

		temp.a(handTargetX, handTargetY, 0);
		screen.camera.b(temp);
		screen.hudCamera.a(temp);
		handTargetX = temp.a;

		handTargetY = screen.hudHeight - temp.b - screen.handImage.o() * 0.5f;

		screen.handImage.a(handX, handY);

		screen.handImage.a(screen.handUpDrawable);

		n sequence = a_2.b();

		// The runnables reset the hand's place and drawable, so each pass of the repeated sequence
		// starts from the same state.
		sequence.a(a_2.a(new Runnable() {
			@Override
			public void run() {
				screen.handImage.a(handX, handY);
			}
		}));
		sequence.a(a_2.b(0.5f));
		sequence.a(a_2.a(new Runnable() {
			@Override
			public void run() {
				screen.handImage.a(screen.handDownDrawable);
			}
		}));
		sequence.a(a_2.b(0.25f));

		// The move takes distance divided by LevelScreen.hand_speed: a step spanning 80 HUD units
		// at speed 400 takes 0.2.
		float time = Vector2.dst(handX, handY, handTargetX, handTargetY)
				/ LevelScreen.hand_speed;
		sequence.a(a_2.a(handTargetX, handTargetY, time, e.a));

		sequence.a(a_2.b(0.25f));
		sequence.a(a_2.a(new Runnable() {
			@Override
			public void run() {
				screen.handImage.a(screen.handUpDrawable);
			}
		}));
		sequence.a(a_2.b(0.5f));

		k forever = a_2.a(sequence);

		screen.handImage.c();
		screen.handImage.a(forever);
		screen.game.stage.b(screen.handImage);
	}
}
