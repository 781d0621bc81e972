/*
 * Provides a header node tree and a record for a BiffOutputBuffer through the TrackSource methods,
 * choosing between stored and freshly built data by the Cursor2 value in state. While state is
 * LOADED, getHeader returns the root node and send writes cachedPacket; in any other state both
 * build new objects from the current fields. setSize moves LOADED to MODIFIED, so after a resize
 * both methods build fresh output.
 */
package unnamed;

import java.io.IOException;

public class TileLayer implements TrackSource {
    public static AbstractLogger log = AbstractLogger.getLogger(TileLayer.class);
    public DrawingObjectRecord cachedPacket;
    public Listener listener;
    public int originX;
    public int originY;
    public int priority = 1;
    public BaseService root;
    public int scale;
    public Body source;
    public Cursor2 state = Cursor2.CREATED;
    public Format type = Format.DEFAULT;

    public boolean initialized = true;
    public int cursorX = 0;
    public int cursorY = 0;

    public final BaseService getRootNode() {
        if (!this.initialized) {
            initialize();
        }
        return this.root;
    }

    public final int getOriginX() {
        if (!this.initialized) {
            initialize();
        }
        return this.originX;
    }

    @Override // unnamed.TrackSource
    public BaseService getHeader() {
        if (!this.initialized) {
            initialize();
        }
        if (this.state == Cursor2.LOADED) {
            return getRootNode();
        }
        // Built when state is not LOADED: a shape record with type and scale, four fixed options,
        // an anchor from the cursor to one past it in each coordinate, and a new ShapeData.
        BaseService r = new ShapeContainer();
        r.add(new ShapeRecord(this.type, this.scale, 2560));
        ShapeOptions r2 = new ShapeOptions();
        r2.addOption(127, false, false, 17039620);
        r2.addOption(191, false, false, 524296);
        r2.addOption(511, false, false, 524288);
        r2.addOption(959, false, false, 131072);
        r.add(r2);

        int i = this.cursorX;
        int i2 = this.cursorY;
        // With the cursor at (0, 0), the anchor spans (0, 0) to (1, 1).
        r.add(new ShapeAnchor(i, i2, i + 1, i2 + 1, 1));
        r.add(new ShapeData());
        return r;
    }

    @Override // unnamed.TrackSource
    public Body getBody() {
        return this.source;
    }

    @Override // unnamed.TrackSource
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override // unnamed.TrackSource
    public boolean isFirst() {
        return this.source.isFirst();
    }

    @Override // unnamed.TrackSource
    public final void setSize(int i, int i2, int i3) {
        this.originX = i;
        this.originY = i2;
        this.scale = i3;
        // Only LOADED becomes MODIFIED; CREATED or MODIFIED stay as they are, while the new values
        // are kept either way.
        if (this.state == Cursor2.LOADED) {
            this.state = Cursor2.MODIFIED;
        }
    }

    @Override // unnamed.TrackSource
    public void write(BiffOutputBuffer output) {

    }

    @Override // unnamed.TrackSource
    public Format getType() {
        return this.type;
    }

    @Override // unnamed.TrackSource
    public Cursor2 getCursor() {
        return this.state;
    }

    @Override
    public int hashCode() {
        // Depends only on the class name, so every instance of one class hashes equal.
        return getClass().getName().hashCode();
    }

    @Override // unnamed.TrackSource
    public void send(BiffOutputBuffer bo) throws IOException {
        if (this.state == Cursor2.LOADED) {
            bo.writeRecord(this.cachedPacket);
        } else {
            bo.writeRecord(new DrawingObjectRecord(this.originX, DrawingObjectRecord.OBJECT_TYPE));
        }
    }

    @Override // unnamed.TrackSource
    public boolean isReady() {
        return false;
    }

    @Override // unnamed.TrackSource
    public String getName2() {
        Checks.verify(false);
        return null;
    }

    public final void initialize() {
        throw null;
    }
}
