/*
 * Draws a set of icons onto a Graphics by passing integer codes to drawIcon, with the set chosen
 * from two static cursor values, prevCursor and currCursor. paintPieces is the only method in this
 * file; it takes no other input besides the Graphics and returns nothing. Each call passes a code
 * of the form tens*10 + units, with tens 0 to 3 and units 0 to 6; some calls pass a units-3 code
 * negated. Whatever code updates the two cursors must do so before a paint for the new icons to
 * appear, since paintPieces only reads them.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The class is not abstract but implements Runnable, so it must supply run(). Implementing
 * GameConstants lets its constants be used without qualification.
 */
public class GameCanvas extends Canvas
   implements Runnable, GameConstants {

  /**
   * Three rows of four ints per instance; Java zero-fills every entry at construction.
   */
  int[][] slotGrid = new int[3][4];
  /**
   * Per-instance counter that starts at 0.
   */
  int slotIndex = 0;
  /**
   * Static, so every GameCanvas instance shares one value. When prevCursor picks the 0/3/6 or
   * 1/4/7 pattern, this is treated as a linear index where 0 to 24 give distinct results. In the
   * 2/5/8 pattern only 0 to 11 draw anything.
   */
  static int currCursor;
  /**
   * Static and shared like currCursor. It chooses which drawing pattern paintPieces uses; only
   * values 0 to 8 match a case, and any other value draws nothing.
   */
  static int prevCursor;
  /**
   * Public and static, so any class can reassign it. paintPieces draws only while it still equals
   * BoardTable.checkValues[1].
   */
  public static int checkValue = 12732;

  /** Draws the icons that belong to the current cursor state. */
  public void paintPieces(Graphics g) {
    // On a mismatch the method returns before any drawIcon call, so the screen gets no pieces from
    // this method at all. Changing either this field or that table entry turns piece drawing off.
    if (checkValue != BoardTable.checkValues[1])
      return;

    // Cases 0, 3 and 6 run identical code, as do 1, 4 and 7, and 2, 5 and 8. For prevCursor 0 to
    // 8, the result therefore depends only on prevCursor % 3. An edit to one case must be copied
    // into its two twins, or the patterns drift apart.
    switch(prevCursor) {
      case 0:
        // Units 3 never appears in the inner switch below, so this test is the only place the
        // branch draws that column. For every cursor except 5, 11, 15 and 21, the four codes go
        // out negated (-3, -13, -23, -33); for those four cursors they go out positive.
        if (currCursor != 5 &&
            currCursor != 11 &&
            currCursor != 15 &&
            currCursor != 21)
          {
          drawIcon(g, -3);
          drawIcon(g, -13);
          drawIcon(g, -23);
          drawIcon(g, -33);
          }
        else
          {
          drawIcon(g, 0+3);
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
          }

        // Cases are mirrored around 12: cursor k shares a case with 24 - k (1/23, 2/22, 3/21, 4/20
        // and so on). Each case draws a set of units digits for all four tens rows. Example:
        // cursor 5 takes the positive path above, then draws units 6, 5, 4 and 2 here, for twenty
        // calls in all. Cursor 0, cursor 24, any value above 24 and negative values hit no case
        // and leave only the four column-3 codes.
        switch (currCursor) {
          // Only units 6 is drawn, across all four tens rows.
          case 1:
          case 23:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            break;

          // Units 5 is added to units 6.
          case 2:
          case 22:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            break;

          // Four cursors share this case, so the set of units does not grow strictly with distance
          // from the edges. Cursors 3 and 4 both draw units 6, 5 and 4.
          case 3:
          case 4:
          case 20:
          case 21:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            break;

          // Units 2 is added, but units 3 is skipped because the outer test above already drew
          // that column.
          case 5:
          case 19:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            break;

          // Units 1 joins, giving five units: 6, 5, 4, 2 and 1.
          case 6:
          case 18:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          // From here toward the centre, units 6 is replaced by units 0. Cursors 7 and 17 draw
          // units 0, 5, 4, 2 and 1.
          case 7:
          case 17:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          // Units 5 drops out, leaving 0, 4, 2 and 1.
          case 8:
          case 16:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          // Units 4 drops out, leaving 0, 2 and 1; cursors 9, 10, 14 and 15 all share it.
          case 9:
          case 10:
          case 14:
          case 15:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          // Only units 0 and 1 remain.
          case 11:
          case 13:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          // Cursor 12 is its own mirror (24 - 12 = 12), so it has no partner and draws only units
          // 0.
          case 12:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            break;
        }
        // Without this break, execution would fall into case 1 and also draw the cursor-code
        // pattern.
        break;

      // Converts the linear cursor into the tens/units code using seven units per tens row. For
      // example, 17 gives 17/7*10 + 17%7 = 20 + 3 = 23, and 6 gives 0 + 6 = 6. A cursor of 28 or
      // more yields a tens digit of 4 or higher, beyond the 0 to 3 rows used everywhere else.
      case 1:
        drawIcon(g, currCursor/7*10+currCursor%7);
        // Cursors 3, 10, 17 and 24 are the ones with 3 as their units digit (each % 7 == 3), in
        // tens rows 0 to 3. For these, the row's negated code is drawn in addition to the positive
        // code from the line above. The other three rows go out positive. Example: cursor 10 draws
        // 13, then 3, -13, 23 and 33.
        if (currCursor == 3) {
          drawIcon(g, -3);
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
        }
        else if (currCursor == 10) {
          drawIcon(g, 0+3);
          drawIcon(g, -13);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
        }
        else if (currCursor == 17) {
          drawIcon(g, 10+3);
          drawIcon(g, -23);
          drawIcon(g, 0+3);
          drawIcon(g, 30+3);
        }
        else if (currCursor == 24) {
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, -33);
          drawIcon(g, 0+3);
        }
        else {
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 0+3);
          drawIcon(g, 30+3);
        }
        break;

      // Only units-3 codes are drawn here, as a subset chosen by cursors 0 to 11. Cursors 0 to 3
      // draw a shrinking tail of positive codes, from all four down to 33 alone. From cursor 4 on,
      // negated codes are mixed in.
      case 2:
        switch(currCursor) {
          case 0:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 1:
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 2:
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 3:
            drawIcon(g, 30+3);
            break;

          // 0-3 evaluates to -3, the same code written as -3 in other cases.
          case 4:
            drawIcon(g, 0-3);
            break;

          case 5:
            drawIcon(g, 0+3);
            drawIcon(g, -13);
            break;

          // Cursor 6 leaves out 33 and draws only the first three rows positive.
          case 6:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            break;

          case 7:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, -23);
            drawIcon(g, 30+3);
            break;

          // The first row is negated while the other three stay positive.
          case 8:
            drawIcon(g, 0-3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 9:
            drawIcon(g, -13);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 10:
            drawIcon(g, -23);
            drawIcon(g, 30+3);
            break;

          // A lone -33. Cursors above 11 match no case in this switch and draw nothing.
          case 11:
            drawIcon(g, -33);
            break;
        }
        break;

      // Identical to case 0; keep the two in step when editing either.
      case 3:
        if (currCursor != 5 &&
            currCursor != 11 &&
            currCursor != 15 &&
            currCursor != 21)
          {
          drawIcon(g, -3);
          drawIcon(g, -13);
          drawIcon(g, -23);
          drawIcon(g, -33);
          }
        else
          {
          drawIcon(g, 0+3);
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
          }

        // Same mirrored table as in case 0. Cursors 0, 24 and out-of-range values again get only
        // the four column-3 codes from the test above.
        switch (currCursor) {
          case 1:
          case 23:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            break;

          case 2:
          case 22:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            break;

          case 3:
          case 4:
          case 20:
          case 21:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            break;

          case 5:
          case 19:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            break;

          case 6:
          case 18:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 7:
          case 17:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 8:
          case 16:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 9:
          case 10:
          case 14:
          case 15:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 11:
          case 13:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 12:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            break;
        }
        break;

      // Identical to case 1, including the seven-per-row cursor conversion and the special
      // handling of cursors 3, 10, 17 and 24.
      case 4:
        drawIcon(g, currCursor/7*10+currCursor%7);
        // As in case 1, for these four cursors the row's code is drawn twice, once positive from
        // the conversion above and once negated.
        if (currCursor == 3) {
          drawIcon(g, -3);
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
        }
        else if (currCursor == 10) {
          drawIcon(g, 0+3);
          drawIcon(g, -13);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
        }
        else if (currCursor == 17) {
          drawIcon(g, 10+3);
          drawIcon(g, -23);
          drawIcon(g, 0+3);
          drawIcon(g, 30+3);
        }
        else if (currCursor == 24) {
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, -33);
          drawIcon(g, 0+3);
        }
        else {
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 0+3);
          drawIcon(g, 30+3);
        }
        break;

      // Identical to case 2. Only cursors 0 to 11 produce any drawIcon call.
      case 5:
        switch(currCursor) {
          case 0:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 1:
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 2:
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 3:
            drawIcon(g, 30+3);
            break;

          case 4:
            drawIcon(g, 0-3);
            break;

          case 5:
            drawIcon(g, 0+3);
            drawIcon(g, -13);
            break;

          case 6:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            break;

          case 7:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, -23);
            drawIcon(g, 30+3);
            break;

          case 8:
            drawIcon(g, 0-3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 9:
            drawIcon(g, -13);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 10:
            drawIcon(g, -23);
            drawIcon(g, 30+3);
            break;

          case 11:
            drawIcon(g, -33);
            break;
        }
        break;

      // Identical to cases 0 and 3; the outer test still decides the sign of the column-3 codes.
      case 6:
        if (currCursor != 5 &&
            currCursor != 11 &&
            currCursor != 15 &&
            currCursor != 21)
          {
          drawIcon(g, -3);
          drawIcon(g, -13);
          drawIcon(g, -23);
          drawIcon(g, -33);
          }
        else
          {
          drawIcon(g, 0+3);
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
          }

        // Same mirrored units table; the cursor pair k and 24 - k draws the same units digits.
        switch (currCursor) {
          case 1:
          case 23:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            break;

          case 2:
          case 22:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            break;

          case 3:
          case 4:
          case 20:
          case 21:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            break;

          case 5:
          case 19:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            break;

          case 6:
          case 18:
            drawIcon(g, 0+6);
            drawIcon(g, 10+6);
            drawIcon(g, 20+6);
            drawIcon(g, 30+6);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 7:
          case 17:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+5);
            drawIcon(g, 10+5);
            drawIcon(g, 20+5);
            drawIcon(g, 30+5);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 8:
          case 16:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+4);
            drawIcon(g, 10+4);
            drawIcon(g, 20+4);
            drawIcon(g, 30+4);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 9:
          case 10:
          case 14:
          case 15:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+2);
            drawIcon(g, 10+2);
            drawIcon(g, 20+2);
            drawIcon(g, 30+2);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 11:
          case 13:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            drawIcon(g, 0+1);
            drawIcon(g, 10+1);
            drawIcon(g, 20+1);
            drawIcon(g, 30+1);
            break;

          case 12:
            drawIcon(g, 0+0);
            drawIcon(g, 10+0);
            drawIcon(g, 20+0);
            drawIcon(g, 30+0);
            break;
        }
        break;

      // Identical to cases 1 and 4.
      case 7:
        drawIcon(g, currCursor/7*10+currCursor%7);
        if (currCursor == 3) {
          drawIcon(g, -3);
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
        }
        else if (currCursor == 10) {
          drawIcon(g, 0+3);
          drawIcon(g, -13);
          drawIcon(g, 20+3);
          drawIcon(g, 30+3);
        }
        else if (currCursor == 17) {
          drawIcon(g, 10+3);
          drawIcon(g, -23);
          drawIcon(g, 0+3);
          drawIcon(g, 30+3);
        }
        else if (currCursor == 24) {
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, -33);
          drawIcon(g, 0+3);
        }
        else {
          drawIcon(g, 10+3);
          drawIcon(g, 20+3);
          drawIcon(g, 0+3);
          drawIcon(g, 30+3);
        }
        break;

      // Identical to cases 2 and 5. Cursors outside 0 to 11 draw nothing here.
      case 8:
        switch(currCursor) {
          case 0:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 1:
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 2:
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 3:
            drawIcon(g, 30+3);
            break;

          case 4:
            drawIcon(g, 0-3);
            break;

          case 5:
            drawIcon(g, 0+3);
            drawIcon(g, -13);
            break;

          case 6:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            break;

          case 7:
            drawIcon(g, 0+3);
            drawIcon(g, 10+3);
            drawIcon(g, -23);
            drawIcon(g, 30+3);
            break;

          case 8:
            drawIcon(g, 0-3);
            drawIcon(g, 10+3);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 9:
            drawIcon(g, -13);
            drawIcon(g, 20+3);
            drawIcon(g, 30+3);
            break;

          case 10:
            drawIcon(g, -23);
            drawIcon(g, 30+3);
            break;

          // As in the twin branches, cursor 11 draws only -33.
          case 11:
            drawIcon(g, -33);
            break;
        }
        break;
    }
  } // paintPieces

}
