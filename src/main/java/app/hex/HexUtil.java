/*
 * Converts between byte or integer values and lowercase hex text, and lays hex text out as
 * space-separated four-char chunks on lines. Encoding goes through toPaddedHex, which picks
 * nibbles using the two lookup tables; bytesToHex and rangeToHex build digit strings from it, and
 * the wrap and encode methods pass those strings to a HexGrouper. decodeHex works the other way,
 * using hexValue. HexGrouper is an inner class, so each static helper creates a new HexUtil just
 * to construct one.
 */
package app.hex;

import java.io.IOException;
import java.io.StringReader;

public class HexUtil {
    public static final char[] HEX_DIGITS = new char[]{
        '0','1','2','3','4','5','6','7','8','9',
        'a','b','c','d','e','f'
    };

    /**
     * Entry i is the right shift that brings nibble i of a 64-bit value, counted from the top,
     * down to the low four bits; toPaddedHex reads only the last size entries.
     */
    public static final int[] NIBBLE_SHIFTS = new int[]{
        60,56,52,48,44,40,36,32,28,24,
        20,16,12,	8,	4,	0
    };

    
    /**
     * Accepts upper and lower case letters; returns -1 for any other char, which decodeHex treats
     * as failure.
     */
    public static int hexValue(char c) {
        if ((c >= '0') && (c <= '9'))
        {
            return c - '0';
        }
        if ((c >= 'a') && (c <= 'f'))
        {
            return (c - 'a') + 10;
        }
        if ((c >= 'A') && (c <= 'F'))
        {
            return (c - 'A') + 10;
        }
        return -1;
    }

    // Writes the lowest "size" nibbles of value, most significant first
    public static String toPaddedHex(long value, int size) {
        StringBuilder s = new StringBuilder( size );
        for(int x=0;x<size;x++) {
            // size must be 0 to 16 or the index leaves the table; e.g. value 0x1A3 with size 4
            // reads shifts 12, 8, 4, 0 and yields "01a3", and any higher nibbles are dropped.
            int nibble = (int)((value >> NIBBLE_SHIFTS[ 16-size+x ]) & 0xF);
            s.append( HEX_DIGITS[nibble] );
        }
        return new String( s );
    }

    /**
     * The byte is sign-extended to long, but only two nibbles are written, so -1 gives "ff" rather
     * than sixteen f's; shortToHex behaves the same with four.
     */
    public static String byteToHex(byte obj) {
        return toPaddedHex( obj, 2 );
    }

    public static String intToHex(int obj) {
        return toPaddedHex( obj, 8 );
    }

    public static String longToHex(long obj) {
        return toPaddedHex( obj, 16 );
    }

    public static String shortToHex(short obj) {
        return toPaddedHex( obj, 4 );
    }

public static byte[] decodeHex( String s ) {
    // len rounds down, so an odd trailing character is ignored; e.g. "abc" decodes to one byte.
    int len = s.length()/2;
    byte[] data = new byte[ len ];
    for (int x=0;x<len;x++) {
        int x2 = 2*x;
        int msn = hexValue( s.charAt(x2)   );
        int lsn = hexValue( s.charAt(x2+1) );
        if ((msn == -1) || (lsn == -1)) return null;
        // The compound add narrows back to byte, so "ff" gives (byte)240 = -16, then -16 + 15 =
        // -1, which is 0xff.
        data[x] = (byte)(msn<<4);
        data[x] += lsn;
    }
    return data;
}

    public static String rangeToHex(byte[] data, int start, int len) {
StringBuilder s = new StringBuilder();
for(int line=0;line<len;line++) {
  // start and len must lie within data, otherwise the array access throws.
  byte b = data[line+start];
  s.append( byteToHex( b ) );
}
return s.toString();
}



public static String bytesToHex(byte[] tmp) {
    return rangeToHex( tmp, 0, tmp.length );
}


public static String wrapGrouped(
                String cUnit, int  groups,
                String prepend, String append)
{  HexGrouper  grouper;

   // groups is the chunk count per line; prepend goes before each line and append after it.
   grouper = (new HexUtil()).new HexGrouper(groups, prepend, append);

   return grouper.format(cUnit);
}

public static String toHexBlock(byte[]  source) {
    HexGrouper  grouper  = (new HexUtil()).new HexGrouper();

    return grouper.format(bytesToHex(source));

}

public static String encodeGrouped(byte[]  source, int  groups)
{  HexGrouper  grouper;

   grouper = (new HexUtil()).new HexGrouper(groups);

   return grouper.format(bytesToHex(source));
}


public static String encodeGroupedWithPrefix(
                byte[] source, int groups, String prefix)
{  HexGrouper  grouper;

   grouper = (new HexUtil()).new HexGrouper(groups, prefix);

   return grouper.format(bytesToHex(source));
}

// Splits hex text into 4-char chunks, groupSize chunks per line
public class HexGrouper {
   public   int     groupSize;

   public   String  startChars;
   public   String beforeLine;

   public   HexGrouper(int  size)
   { this(size, "", "\n");
   }

   public   HexGrouper(int groupSize, String startChars)
   { this(groupSize, startChars, "\n"); }

   public   HexGrouper(int groupSize, String startChars,
                String afterLine)
   {
      this.groupSize = groupSize;
      this.startChars  = startChars;
      // beforeLine holds the afterLine argument and is appended after each line's chunks.
      this.beforeLine = afterLine;
   }

   public   HexGrouper()
   {
      this(8);
   }

    /**
     * E.g. "0a0b0c" with groupSize 8 yields "0a0b 0c \n": the first chunk is full, the second has
     * two chars, so that line ends and the loop stops. Every chunk, the last included, is followed
     * by a space.
     */
    public   String format(String  source)
    {  StringReader  stream;
       StringBuilder     result;

       stream  = new StringReader(source);
       result  = new StringBuilder(source.length()*2);
       // writeLine returns false once a chunk comes back short or empty, which ends the loop.
       try { while (writeLine(result, stream)); }
          catch(IOException  unexpectedProgrammerError){}

       return  result.toString();
    }

    public final  boolean  writeLine(StringBuilder  result,
                                        StringReader              stream)
       throws  IOException
    {  StringBuilder  temp;
       boolean            remain  = true;

       temp = new StringBuilder();

       // remain stays true only if every chunk read for this line was a full four chars.
       for (int  i=0; i<groupSize; i++)
          if (!(remain  = readChunk(temp, stream)))
             break;   //Stop when a chunk had fewer than 4 chars

       // A line with no chunks is skipped, so input whose length is an exact multiple of four
       // leaves no empty trailing line.
       if (temp.length() > 0)
       {  result.append(startChars);
          result.append(temp);
          result.append(beforeLine);
       }


       return  remain;
    }

    public final  boolean  readChunk(StringBuilder  append,
                                        StringReader              stream)
       throws  IOException
    {  char[]  chunk;
       int          size;

       chunk = new char[4];
       size  = stream.read(chunk);

       if (size == -1) //No more data available
          return false;

       //Store chunk with space separation
       append.append(chunk, 0, size);
       append.append(" ");

       // A short read means the reader is exhausted, because StringReader returns all remaining
       // chars up to the buffer size.
       return  (size == 4);
    }
}
}
