/*
 * Two int mode constants, 0x1 and 0x2, which can be combined as bit flags.
 */
package app.ait;

public interface SegmentModes {
	int MODE_AT = 0x1;
	int MODE_ALL = 0x2;
}
