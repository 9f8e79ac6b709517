/*
 * Draws text and images for the game canvas, recolors indexed PNG images by rewriting their
 * palette, and saves and restores up to three player slots in a record store. Every method first
 * compares one of the static guard fields with an entry of BoardTable.guardKeys and returns at
 * once, with 0, null or nothing, when they differ. Recoloring runs through recolorPng, which fills
 * the shared data buffer via readBytes, swaps palette entries using channelByte, then recomputes
 * the palette chunk CRC through crc32, updateCrc and the lazily built crcTable. Saving turns
 * nicknames, playerStats, attributes and equipment2 into one delimited string for writeRecord, and
 * loadState parses that same format back.
 */
import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas implements Runnable, GameConstants {
	
  /**
   * Per-slot arrays indexed by slot 0 to 2; their inner lengths (4, 7, 5) fix how many numbers
   * saveState writes and loadState reads for each slot.
   */
  int [][] playerStats = new int[3][4];
	int [][] attributes = new int[3][7];
	int [][] equipment2 = new int[3][5];
	/**
	 * An empty nickname marks an unused slot: saveState writes only the slot separator for it.
	 */
	String [] nicknames = {"", "", ""};
	int frameCounter2 = 0; 
	String extraText = "";
	
  //CRC32
  long[] crcTable = new long[256];
  /**
   * Stays 0 until initCrcTable has filled crcTable; updateCrc checks it so the table is built
   * once, on the first CRC.
   */
  int crcReady = 0;
  byte [] data;

  // guard values compared against BoardTable.guardKeys before each method runs
  public static int gate0 = 40817;
  public static int gate1 = 12732;
  public static int gate2 = 40817;
  public static int keyCheck3 = 31065;
  public static int channelEnabled = 31732;
  public static int keyCheck5 = 19500;
  
  /**
   * Draws the character four times, offset one pixel left, right, down and up, then once in place,
   * so the glyph gets a one-pixel border in the same color.
   */
  public void drawOutlinedChar (Graphics gr, char cl, int pos_x, int pos_y, int anchor, int transparency, int colorbase) {
    if (gate1 != BoardTable.guardKeys[1]) return;
    gr.setColor(colorbase & frameCounter2%255*1048575 + frameCounter2%255*4095 + frameCounter2%255*15);
    gr.drawString(""+cl, pos_x-1, pos_y, anchor);
    gr.drawString(""+cl, pos_x+1, pos_y, anchor);
    gr.drawString(""+cl, pos_x, pos_y+1, anchor);
    gr.drawString(""+cl, pos_x, pos_y-1, anchor);
    gr.drawString(""+cl, pos_x, pos_y, anchor);
  }
  
  /**
   * Maps 0 to the large system font, 1 to medium, and any other value to small.
   */
  public void setFontSize (Graphics gr, int font)
  {
    if ( keyCheck5 != BoardTable.guardKeys[5] ) return;
    if (font == 0) {
      gr.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_LARGE));
    } else if (font == 1) {
      gr.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
    } else {
      gr.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    }
  }
  
  public void drawColoredString (Graphics gr, String str, int x, int y, int anchor, int transparency, int colorbase) {
    if ( channelEnabled != BoardTable.guardKeys[4] ) return;
    gr.setColor(colorbase);
    gr.drawString(str,x,y,anchor);
  }
  
  /**
   * Draws the whole image, with transparency used as the drawRegion transform.
   */
  public void drawImageRegion (Graphics gr, Image img, int x, int y, int anchor, int transparency) {
    if ( keyCheck3 != BoardTable.guardKeys[3] ) return;
    gr.drawRegion(img,0,0,img.getWidth(),img.getHeight(),transparency,x,y,anchor);
  }

  /**
   * Steps current forward and wraps to first after last, e.g. nextIndex(0, 2, 1) gives 2 and
   * nextIndex(0, 2, 2) gives 0.
   */
  public int nextIndex (int first, int last, int current) {
    if ( gate0 != BoardTable.guardKeys[0] ) return 0;
    if (current < last) {
    current++;
    } else {
    current= first;
    }
    return current;
  }

  /**
   * Works on the shared data field, so it is overwritten by each call and readBytes must fill it
   * before the palette is read.
   */
  public Image recolorPng (byte[] src, int offset, int length, int[] oldColor, int[] newColor)  {
    if ( gate0 != BoardTable.guardKeys[0] ) return null;
    int i, l, k;

    data = new byte[length];
    l = readBytes(src, offset, length);
    l--;

    // Byte 25 is the IHDR color type in a PNG; 3 means palette-indexed, the only kind with a PLTE
    // chunk to edit.
    if (data[25] != 3) {
      return null;
    }
    
    // looking for PLTE chunk index in binary data
    k = 0;
    // k ends at the index of the chunk type bytes; the chunk's length sits in the four bytes
    // before it, and data[k-1] is its low byte.
    for (i = 25; i < data.length; i++) {
      if ((data[i] == 'P') && (data[i+1] == 'L') && (data[i+2] == 'T') && (data[i+3] == 'E')) {
        k = i;
        break;
      }
    }

    // filling PLTE chunk data in new array
    byte [] tempData = new byte[4 + data[k-1]];
    // Copies the chunk type plus palette bytes, which are exactly the bytes the PNG chunk CRC
    // covers.
    for (i = 0; i < tempData.length; i++) {
      tempData[i] = data[k + i];
    }

    // pallete colors swapping
    for (i = k+4; i < k + tempData.length; i+=3) {
      // Each palette entry is three bytes (red, green, blue); the first oldColor entry that
      // matches all three is replaced by the newColor entry at the same index, in both data and
      // tempData.
      for (int j = 0; j < oldColor.length; j++) {
        if ((data[i] == channelByte(oldColor[j],0)) && (data[i+1] == channelByte(oldColor[j],1)) && (data[i+2] == channelByte(oldColor[j],2))) {
          // swap color in PLTE chunk array to calculate crc
          tempData[i-k] = channelByte(newColor[j],0);
          // swap color in binary png data
          data[k + i-k] = channelByte(newColor[j],0);

          tempData[i-k+1] = channelByte(newColor[j],1);
          data[k + i-k+1] = channelByte(newColor[j],1);

          tempData[i-k+2] = channelByte(newColor[j],2);
          data[k + i-k+2] = channelByte(newColor[j],2);

          j = oldColor.length + 1;
        }
      }
    }
    // The chunk CRC follows the palette data directly, so i points at its first byte; it is
    // written big-endian, high byte first.
    i = k + tempData.length;

    // calculating crc
    long crc = crc32(tempData, tempData.length);

    // fill data with new crc value
    data[i  ] = (byte) ((crc &   ~0xffffffL  ) >> 24);
    data[i+1] = (byte) ((crc &    0xff0000L  ) >> 16);
    data[i+2] = (byte) ((crc &      0xff00L  ) >> 8 );
    data[i+3] = (byte)  (crc &        0xffL);

    // l+1 restores the byte count returned by readBytes, so the image is built from exactly the
    // bytes that were read.
    return Image.createImage(data, 0, l+1);
  }

  /**
   * Copies length bytes of src from offset into data and returns how many were read, or -1 if the
   * stream fails.
   */
  public int readBytes(byte[] src, int offset, int length)
  {
    if ( gate2 != BoardTable.guardKeys[2] ) return 0;
    try {
      ByteArrayInputStream in;
      int l;
      in = new ByteArrayInputStream(src, offset, length);
      l = in.read(data);
      in.close();
      return l;
    } catch(Exception e) {
      return -1;
    }
  }

  /**
   * Extracts one 8-bit channel from a 0xRRGGBB color: channel 0 is red, 1 green, 2 blue; e.g.
   * 0x12AB34 with channel 1 gives 0xAB. Any other channel gives 0.
   */
  public byte channelByte (int color, int channel) {  
    if ( channelEnabled != BoardTable.guardKeys[4] ) return 0;
    byte b = 0;
    switch (channel) {
      case 0:
        b = (byte) ((color & 0xff0000) >> 16);
        break;
      case 1:
        b = (byte) ((color & 0xff00) >> 8);
        break;
      case 2:
        b = (byte) (color & 0xff);
    }
    return b;
  }

  /**
   * Standard CRC-32: start from all ones, fold in the first size bytes, then invert all 32 bits.
   */
  public long crc32 (byte[] array, int size) {
    if ( gate1 != BoardTable.guardKeys[1] ) return 0;
    long crc;
    crc = 0xffffffffL;

    // update CRC buffer
    crc = updateCrc(crc, array, size);

    // invert bits in CRC buffer
    return crc^0xffffffffL;
  }

  /**
   * Builds the 256-entry lookup table, one entry per byte value, each from eight shift-and-xor
   * steps.
   */
  public void initCrcTable() {
    if ( gate1 != BoardTable.guardKeys[1] ) return;
    int n, k;
    long c;
    
    for (n = 0; n < 256; n++) {
      c = n;

      // process 8 bits with the reflected CRC32 polynomial
      for (k = 0; k < 8; k++) {
        if ((c & 0x01) != 0) {
          c = 0xedb88320L^(c>>1);
        } else {
          c >>= 1;
        }
      }
      crcTable[n] = c;
    }
    crcReady = 1;
  }

  public long updateCrc(long crc, byte[] array, int size) {
    if ( channelEnabled != BoardTable.guardKeys[4] ) return 0;
    long c;
    c = crc;

    if (crcReady == 0) {
      initCrcTable();
    }

    int i, n;

    for (n = 0; n < size; n++) {
      // Only the low 8 bits of the running CRC xor the next byte pick the table entry; the rest
      // shifts down by a byte.
      i = ((int)(c^array[n])) & 0xff;
      c = crcTable[i]^(c>>8);
    }

    return c;
  }
  
  /**
   * Writes each used slot as nickname then 16 numbers joined by "|", ends every slot, used or not,
   * with ";", and appends extraText as one more ";"-ended field.
   */
  public void saveState() {
    if ( keyCheck3 != BoardTable.guardKeys[3] ) return;
    String outStr = "";
		for(int i=0; i<3; i++) {
		  if(!nicknames[i].equals("")) {
  			outStr += nicknames[i];
  			for(int j=0; j<playerStats[i].length;j++) {
  			  outStr += "|" + String.valueOf(playerStats[i][j]);
  			}
  			for(int j=0; j<attributes[i].length;j++) {
  			  outStr += "|" + String.valueOf(attributes[i][j]);
  			}
  			for(int j=0; j<equipment2[i].length;j++) {
  			  outStr += "|" + String.valueOf(equipment2[i][j]);
  			}
		  }
		  outStr += ";";
		}
		
		if(extraText != "") {
		  outStr += (extraText + ";");
		}
		
		try {
			writeRecord(outStr.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

  }
  
  /**
   * The store keeps one record with id 1: it is added when the store is empty and overwritten on
   * later saves.
   */
  public void writeRecord(byte[] outRecord) {
    if ( keyCheck3 != BoardTable.guardKeys[3] ) return;
		final String STATE = "dance1";
		
		try {
			RecordStore rs = RecordStore.openRecordStore(STATE, true);
			
			// If no records have been written to the DB so far, add one; otherwise overwrite it
			if (rs.getNumRecords() <= 0) {
				rs.addRecord(outRecord, 0, outRecord.length);
			} else {
				rs.setRecord(1, outRecord, 0, outRecord.length);
			}
			rs.closeRecordStore();
		} catch (Exception re) {
			re.printStackTrace();
		}
  }
  
  /**
   * Reads record 1 and splits it on ";" into entries and on "|" into fields, filling slots in
   * order from 0.
   */
  public void loadState() {
    if ( gate2 != BoardTable.guardKeys[2] ) return;
		final String STATE = "dance1";
		try {
			RecordStore rs = RecordStore.openRecordStore(STATE, true);
          
			int recordNumber = rs.getNumRecords();
			if (recordNumber == 0) {
			  return;
			}
			else {
			byte[] inRecord = rs.getRecord(1);
			rs.closeRecordStore();

			if (inRecord.length > 0) {
			  int k = 0, h = 0;
				// Holds one entry's fields: the nickname and 16 numbers need 17 slots, and h is
				// capped at 18 so extra "|" separators never go past the array.
				String[] inStr = new String[19];
				for(int i=0; i < inStr.length; i++) {
				  inStr[i] = "";
				}
				char[] subStr = new String(inRecord, "UTF-8").toCharArray();
        for(int j=0; j < subStr.length; j++) {
          if(subStr[j] == ';') {
            // A first field longer than four characters is taken as extra text, not a nickname;
            // empty entries from unused slots are skipped and do not advance k.
            if(inStr[0].length() > 4) {
              extraText += inStr[0];
            } else if(!inStr[0].equals("")){
					    nicknames[k] = inStr[0];
					    
					    //Load playerStats
					    int counter = 1;
					    for(int i=0; i<playerStats[k].length;i++) {
					      playerStats[k][i] = Integer.parseInt(inStr[counter++]);
					    }
					    //Load attributes
					    for(int i=0; i<attributes[k].length; i++) {
					      attributes[k][i] = Integer.parseInt(inStr[counter++]);
					    }
					    //Load equipment
					    for(int i=0; i<equipment2[k].length; i++) {
					      equipment2[k][i] = Integer.parseInt(inStr[counter++]);
					    }
					    // Fields are cleared only after a slot is loaded, so the next entry starts
					    // from index 0 with empty strings.
					    k++;
					    h = 0;
					    for(int i=0; i < inStr.length; i++) {
					      inStr[i] = "";
					    }
				    }
				  } else if (subStr[j] == '|') {
				    if(h<18)
  				    h++;
				  } else {
				    inStr[h] += subStr[j];
				  }
        }
      }
    }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
  }

}
