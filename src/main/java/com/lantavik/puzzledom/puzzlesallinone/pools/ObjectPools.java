/*
 * Holds one instance of v for each pooled game-object type used by the puzzle modes, plus one for
 * Vector2. Every field is an anonymous subclass whose b() returns create(), and create() builds a
 * fresh object with its no-argument constructor. The fields do not refer to each other and share
 * no state. They are instance fields rather than static ones, so separate ObjectPools objects hold
 * separate v instances, and callers reach them through the public fields.
 */
package com.lantavik.puzzledom.puzzlesallinone.pools;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.v;
import com.lantavik.puzzledom.puzzlesallinone.blocks.go.pooled.BlockObject;
import com.lantavik.puzzledom.puzzlesallinone.colorfill.go.pooled.ColorFillObject;
import com.lantavik.puzzledom.puzzlesallinone.shikaku.go.pooled.ShikakuCellObject;

public class ObjectPools {

    /**
     * Vector2 comes from libGDX math; new Vector2() starts at (0, 0), so every object that b()
     * returns here begins as the zero vector.
     */
    public v<Vector2> vector2Pool = new v<Vector2>() {

        // b() is the override of v; create() is an extra method declared only inside this
        // anonymous class. Code outside cannot call create() through the v<Vector2> field type and
        // reaches it only through b(). Every pool below follows this same shape.
        @Override
        protected Vector2 b() {
            return create();
        }

        protected Vector2 create() {
            return new Vector2();
        }
    };

    /**
     * BlockObject is imported, so the short name works here; each b() call returns a new
     * BlockObject.
     */
    public v<BlockObject> blockPool = new v<BlockObject>() {

        @Override
        protected BlockObject b() {
            return create();
        }

        protected BlockObject create() {
            return new BlockObject();
        }
    };

    /**
     * HexaBlockObject lives in the blocks_hexa package and is not imported, so its full name is
     * written at every occurrence in the field type, b() and create(). Renaming or moving that
     * class means editing each of them.
     */
    public v<com.lantavik.puzzledom.puzzlesallinone.blocks_hexa.go.pooled.HexaBlockObject> hexaBlockPool = new v<com.lantavik.puzzledom.puzzlesallinone.blocks_hexa.go.pooled.HexaBlockObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.blocks_hexa.go.pooled.HexaBlockObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.blocks_hexa.go.pooled.HexaBlockObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.blocks_hexa.go.pooled.HexaBlockObject();
        }
    };

    /**
     * Same shape as blockPool, for ColorFillObject from the imported colorfill package.
     */
    public v<ColorFillObject> colorFillPool = new v<ColorFillObject>() {

        @Override
        protected ColorFillObject b() {
            return create();
        }

        protected ColorFillObject create() {
            return new ColorFillObject();
        }
    };

    /**
     * ColorFillBlockObject comes from colorfill_blocks, a separate package from the colorfill one
     * behind colorFillPool, so the two pools produce different classes.
     */
    public v<com.lantavik.puzzledom.puzzlesallinone.colorfill_blocks.go.pooled.ColorFillBlockObject> colorFillBlockPool = new v<com.lantavik.puzzledom.puzzlesallinone.colorfill_blocks.go.pooled.ColorFillBlockObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.colorfill_blocks.go.pooled.ColorFillBlockObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.colorfill_blocks.go.pooled.ColorFillBlockObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.colorfill_blocks.go.pooled.ColorFillBlockObject();
        }
    };

    /**
     * First of three pools for the bridges package; bridgePool, bridgeEdgePool and bridgeNodePool
     * each produce their own class.
     */
    public v<com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeObject> bridgePool = new v<com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeObject();
        }
    };

    /**
     * Produces BridgeEdgeObject, a separate class from the BridgeObject of bridgePool.
     */
    public v<com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeEdgeObject> bridgeEdgePool = new v<com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeEdgeObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeEdgeObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeEdgeObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeEdgeObject();
        }
    };

    /**
     * Produces BridgeNodeObject, the third bridges type, through the same b() to create() path.
     */
    public v<com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeNodeObject> bridgeNodePool = new v<com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeNodeObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeNodeObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeNodeObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.bridges.go.pooled.BridgeNodeObject();
        }
    };

    /**
     * ShikakuObject is written in full, while ShikakuCellObject in the next pool is imported; both
     * come from the shikaku package.
     */
    public v<com.lantavik.puzzledom.puzzlesallinone.shikaku.go.pooled.ShikakuObject> shikakuPool = new v<com.lantavik.puzzledom.puzzlesallinone.shikaku.go.pooled.ShikakuObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.shikaku.go.pooled.ShikakuObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.shikaku.go.pooled.ShikakuObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.shikaku.go.pooled.ShikakuObject();
        }
    };

    /**
     * Produces ShikakuCellObject by its imported short name, a separate class from ShikakuObject
     * above.
     */
    public v<ShikakuCellObject> shikakuCellPool = new v<ShikakuCellObject>() {

        @Override
        protected ShikakuCellObject b() {
            return create();
        }

        protected ShikakuCellObject create() {
            return new ShikakuCellObject();
        }
    };

    /**
     * UnblockMeObject and the UnrollMeObject of the next pool are different classes from different
     * packages, despite their similar names.
     */
    public v<com.lantavik.puzzledom.puzzlesallinone.unblockme.go.pooled.UnblockMeObject> unblockMePool = new v<com.lantavik.puzzledom.puzzlesallinone.unblockme.go.pooled.UnblockMeObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.unblockme.go.pooled.UnblockMeObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.unblockme.go.pooled.UnblockMeObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.unblockme.go.pooled.UnblockMeObject();
        }
    };

    public v<com.lantavik.puzzledom.puzzlesallinone.unrollme.go.pooled.UnrollMeObject> unrollMePool = new v<com.lantavik.puzzledom.puzzlesallinone.unrollme.go.pooled.UnrollMeObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.unrollme.go.pooled.UnrollMeObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.unrollme.go.pooled.UnrollMeObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.unrollme.go.pooled.UnrollMeObject();
        }
    };

    /**
     * Each of the pipes, sokoban and dots pools produces one class from its own package, in the
     * same shape as the pools above.
     */
    public v<com.lantavik.puzzledom.puzzlesallinone.pipes.go.pooled.PipeObject> pipePool = new v<com.lantavik.puzzledom.puzzlesallinone.pipes.go.pooled.PipeObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.pipes.go.pooled.PipeObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.pipes.go.pooled.PipeObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.pipes.go.pooled.PipeObject();
        }
    };

    public v<com.lantavik.puzzledom.puzzlesallinone.sokoban.go.pooled.SokobanObject> sokobanPool = new v<com.lantavik.puzzledom.puzzlesallinone.sokoban.go.pooled.SokobanObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.sokoban.go.pooled.SokobanObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.sokoban.go.pooled.SokobanObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.sokoban.go.pooled.SokobanObject();
        }
    };

    public v<com.lantavik.puzzledom.puzzlesallinone.dots.go.pooled.DotsObject> dotsPool = new v<com.lantavik.puzzledom.puzzlesallinone.dots.go.pooled.DotsObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.dots.go.pooled.DotsObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.dots.go.pooled.DotsObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.dots.go.pooled.DotsObject();
        }
    };

    /**
     * First of two pools for the lazors package; lazorsMirrorPool below produces the separate
     * LazorsMirrorObject.
     */
    public v<com.lantavik.puzzledom.puzzlesallinone.lazors.go.pooled.LazorsObject> lazorsPool = new v<com.lantavik.puzzledom.puzzlesallinone.lazors.go.pooled.LazorsObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.lazors.go.pooled.LazorsObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.lazors.go.pooled.LazorsObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.lazors.go.pooled.LazorsObject();
        }
    };

    public v<com.lantavik.puzzledom.puzzlesallinone.lazors.go.pooled.LazorsMirrorObject> lazorsMirrorPool = new v<com.lantavik.puzzledom.puzzlesallinone.lazors.go.pooled.LazorsMirrorObject>() {

        @Override
        protected com.lantavik.puzzledom.puzzlesallinone.lazors.go.pooled.LazorsMirrorObject b() {
            return create();
        }

        protected com.lantavik.puzzledom.puzzlesallinone.lazors.go.pooled.LazorsMirrorObject create() {
            return new com.lantavik.puzzledom.puzzlesallinone.lazors.go.pooled.LazorsMirrorObject();
        }
    };
}
