/*
 * Describes one named layer and writes it as records to a BiffOutputBuffer. It either replays
 * stored records or builds new ones from its fields. The state cursor picks the path: PREBUILT
 * reuses stored nodes, and setSize, setOffsetX or setOffsetY move it from PREBUILT to MODIFIED so
 * that generated records are used. getHeader builds its node tree once and caches it.
 */
package unnamed;

import java.io.IOException;

public class TileLayer2 implements TrackSource {
	public static AbstractLogger LOG = AbstractLogger.getLogger(TileLayer2.class);

	public BaseService rootNode;

	public BaseService builtNode;

	public Body parentNode;

	public Visibility visibility;

	public int posX;

	public int posY;

	public int posZ;

	public Listener listener;

	public Body headerNode;

	public ExtraNode extraNode;

	public DimensionRecord pendingNode;

	public RawBytePacket dataNode;

	public RawBytePacket tailNode;

	public Encoding charset;

	public boolean initialized;

	public Cursor2 state;

	public int columnIndex;

	public int rowIndex;

	public int zoom;

	public Format geometryType;

	public String name;

	public double offsetX;

	public double offsetY;

	private BaseService getPrebuiltNode() {
		if (!initialized) {
			initialize();
		}
		return rootNode;
	}

	private void initialize() {
		throw null;
	}

	/**
	 * Starts in the INITIAL state with zoom 1 and offsets 3.0 and 4.0. initialized is already
	 * true, so the lazy initialize branches are skipped for layers made here.
	 */
	public TileLayer2(String name, int columnIndex, int rowIndex) {
		this.initialized = true;
		this.state = Cursor2.INITIAL;
		this.columnIndex = columnIndex;
		this.rowIndex = rowIndex;
		zoom = 1;
		this.geometryType = Format.DEFAULT;
		this.name = name;
		this.offsetX = 3.0;
		this.offsetY = 4.0;
	}

	@Override
	public BaseService getHeader() {
		if (!initialized) {
			this.initialize();
		}
		if (state == Cursor2.PREBUILT) {
			return this.getPrebuiltNode();
		}
		// The tree is built on the first call only, so later posZ or offset changes do not rebuild
		// it.
		boolean flag = builtNode == null;
		if (flag) {
			this.builtNode = new ServiceNode();
			ViewportNode vpr = new ViewportNode(geometryType, this.posZ, 2560);
			builtNode.add(vpr);
			StateNode sr = new StateNode();
			sr.add(344, false, false, 0);
			sr.add(385, false, false, 134217808);
			sr.add(387, false, false, 134217808);
			sr.add(959, false, false, 131074);
			builtNode.add(sr);
			// With columnIndex 2, rowIndex 0 and the default offsets, the rectangle runs from
			// (3.3, 0.0) to (6.3, 4.0). startY is clamped so it never goes below zero.
			double startX = (double) this.columnIndex + 1.3;
			double startY = Math.max(0.0, rowIndex - 0.6);
			double endX = startX + (double) this.offsetX;
			double endY = rowIndex + (double) this.offsetY;
			RectNode rect = new RectNode(startX, startY, endX, endY, 1);
			builtNode.add(rect);
			FrameNode frame = new FrameNode();
			builtNode.add(frame);
			TimestampNode timestamp = new TimestampNode();
			this.builtNode.add(timestamp);
		}
		return builtNode;
	}

	@Override
	public Body getBody() {
		return parentNode;
	}

	@Override
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public String getName2() {
		Precondition.check(false);
		return null;
	}

	@Override
	public final void setSize(int posX, int posY, int posZ) {
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		// A size change invalidates the stored records, so write and send generate new ones from
		// posX afterwards.
		if (state == Cursor2.PREBUILT) {
			state = Cursor2.MODIFIED;
		}
	}

	@Override
	public void write(BiffOutputBuffer rv) throws IOException {
		if (state == Cursor2.PREBUILT) {
			rv.writeRecord(pendingNode);
			return;
		}
		rv.writeRecord(new DimensionRecord(this.columnIndex, this.rowIndex, this.posX));
	}

	@Override
	public Format getType() {
		return geometryType;
	}

	@Override
	public Cursor2 getCursor() {
		return state;
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public boolean isFirst() {
		return parentNode.isFirstChild();
	}

	@Override
	public void send(BiffOutputBuffer rvd) throws IOException {
		// The stored header and tail records are optional and skipped when absent; the other
		// records keep a fixed order.
		if (state == Cursor2.PREBUILT) {
			rvd.writeRecord(visibility);
			if (headerNode != null) {
				rvd.writeRecord(headerNode);
			}
			rvd.writeRecord(extraNode);
			rvd.writeRecord(dataNode);
			if (tailNode != null) {
				rvd.writeRecord(tailNode);
			}
			return;
		}
		Visibility dr = new Visibility(this.posX, Visibility.DEFAULT);
		rvd.writeRecord(dr);
		TimestampNode tr = new TimestampNode();
		rvd.writeRecord(new Body(tr.getBytes()));
		String title = getNameString();
		ExtraNode sr = new ExtraNode(title);
		rvd.writeRecord(sr);
		// A flag byte 1 followed by two bytes per character, so a 5-character name gives 11 bytes.
		int length = ((this.name.length() * 2) + 1);
		byte[] data = new byte[length];
		data[0] = 1;
		Utf16Writer.write(this.name, data, 1);
		RawBytePacket data2 = new RawBytePacket(data);
		rvd.writeRecord(data2);
		// The trailer is all zeros except the short at offset 8, which holds the name length, 5
		// for "Sheet".
		int length2 = 16;
		byte[] data3 = new byte[length2];
		ByteUtils.writeShort(0, data3, 0);
		ByteUtils.writeShort(0, data3, 2);
		ByteUtils.writeShort(this.name.length(), data3, 8);
		ByteUtils.writeShort(0, data3, 10);
		data2 = new RawBytePacket(data3);
		rvd.writeRecord(data2);
	}

	public String getNameString() {
		if (name == null) {
			Precondition.check(dataNode != null);
			byte[] data = dataNode.getPayload();
			// A missing name is decoded from the stored data record, starting at offset 1. Flag 0
			// reads data.length-1 bytes with charset, and any other flag reads (data.length-1)/2
			// UTF-16 characters. The result is cached in name.
			if(data[0] == 0){
				name = Utf16Writer.read(data, (data.length-1), 1, charset);
			}else{
				name = Utf16Writer.readLegacy(data, (data.length-1)/2, 1);
			}
		}
		return name;
	}

	public void setOffsetY(double offsetY){
		// As in setSize, an offset change on a prebuilt layer marks it MODIFIED so generated
		// records replace the stored ones.
		if(state == Cursor2.PREBUILT) {
			if(!initialized){
				initialize();
			}
			state = Cursor2.MODIFIED;
		}
		this.offsetY = offsetY;
	}

	public void setOffsetX(double offsetX){
		if(state == Cursor2.PREBUILT) {
			if(!initialized){
				initialize();
			}
			state = Cursor2.MODIFIED;
		}
		this.offsetX = offsetX;
	}
}
