/*
 * Draws a dance-game screen with a Canvas: a border of light beams, a countdown, the leading
 * dancer's pose, dancer sprites with labels and scores, and rating images. Each drawing method
 * returns at once, drawing nothing, unless its keyCheck3, keyCheck5, guard6 or gate7 field equals
 * the matching IntegrityCheck.values entry. Shared fields tell the painters what to show.
 * levelData[levelIndex] picks the background and the number of dancers, dancerScores and
 * dancerOrder decide who stands in front, scoreRank and poseFlags choose the pose, and startTime
 * against pendingTime drives the countdown. drawLights keeps light positions in lightHeads and
 * lightTrails between calls, so it is meant to be called once per frame with a rising frame count.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable, GameConstants {
    /**
     * drawLights compares heads and trails to screenWidth with ==, and heads move 4 pixels at a
     * time, so a head only turns at the right edge when this is a multiple of 4, as the default
     * 128 is.
     */
    public int screenWidth = 128;
    public int screenHeight = 160;
    public Image[] backgroundImages;
    public Image[] poseImages;
    public Image[] ratingImages;
    /**
     * Indexed by levelIndex: column 3 selects the background in drawBackground, and column 1
     * decides one- or three-dancer mode and the rating height.
     */
    public int[][] levelData = new int[3][4];
    int levelIndex = 0;
    int[][] levelStats = new int[3][4];
    static int[] danceTimes;
    /**
     * Per-dancer frame index handed to spr, always paired with danceTimes[i] / 3.
     */
    int[] danceFrames = new int[3];
    int frameCounter = 0;
    int phase = 0;
    static int scoreRank;
    static long pendingTime;
    static int[] poseFlags;
    static long startTime;
    CharacterSprites spr;
    /**
     * One row per dancer; only column 0, the score, is read here.
     */
    int[][] dancerScores = new int[3][2];
    int drawCount = 0;
    int ratingState = 0;
    /**
     * Width of one glyph of the shared font, used to shift the first two countdown labels.
     */
    public int charWidth = GameConstants.font.stringWidth("\u662f");
    public int fontHeight = GameConstants.font.getHeight();
    int[] lineLengths;
    /**
     * For light i, entry 2i+1 is where it turns from direction 0 to 1 and entry 2i where it turns
     * back; entry i is also tested as a pause point for direction 0.
     */
    public static int[][] pathPoints;
    /**
     * Per light {x, y, direction}: direction 0 runs the head right along the top, down the right
     * side and up the left side; direction 1 runs the other way.
     */
    int[][] lightHeads;
    /**
     * Per light {x, y}: the moving end of each beam drawn this frame, reset to the head at the end
     * of drawLights.
     */
    int[][] lightTrails;
    public static int[][] lightOrigins;
    public static int[] lightColors;
    int swapPending = 0;
    int leader = 0;
    /**
     * Slot 0 is the front dancer drawn at x 54, slot 1 is drawn at x 34 and slot 2 at x 74.
     */
    int[] dancerOrder = new int[3];
    public static int keyCheck3 = 31065;
    public static int keyCheck5 = 19500;
    public static int guard6 = 40988;
    public static int gate7 = 27637;

    public void drawBackground(Graphics graphics) {
        if (keyCheck5 != IntegrityCheck.values[5]) {
            return;
        }
        // Each mode stacks four 40-pixel bands with anchor 20 (TOP|LEFT); only mode 2 adds the
        // three animated lights, and any other value draws nothing.
        switch (levelData[levelIndex][3]) {
            case 0:
                graphics.drawImage(backgroundImages[0], 0, 0, 20);
                graphics.drawImage(backgroundImages[1], 0, 40, 20);
                graphics.drawImage(backgroundImages[2], 0, 80, 20);
                graphics.drawImage(backgroundImages[3], 0, 120, 20);
                break;
            case 1:
                graphics.drawImage(backgroundImages[0], 0, 0, 20);
                graphics.drawImage(backgroundImages[1], 0, 40, 20);
                graphics.drawImage(backgroundImages[2], 0, 80, 20);
                graphics.drawImage(backgroundImages[3], 0, 120, 20);
                return;
            case 2:
                graphics.drawImage(backgroundImages[0], 0, 0, 20);
                graphics.drawImage(backgroundImages[1], 0, 40, 20);
                graphics.drawImage(backgroundImages[2], 0, 80, 20);
                graphics.drawImage(backgroundImages[3], 0, 120, 20);
                // Beam length is a triangle wave of frameCounter in 0..20: frame 0 gives 20, frame
                // 20 gives 0 and frame 39 gives 19, so the fan grows and shrinks over 40 frames.
                drawLights(graphics, lightOrigins, Math.abs(20 - frameCounter % 40), 3, 0, frameCounter);
                return;
            default:
                break;
        }
    }

    /**
     * Draws spotlight beams from the given origins to heads that travel
     * clockwise or counter-clockwise along the screen border.
     */
    public void drawLights(Graphics graphics, int[][] origins, int length, int count, int mode, int frame) {
        if (keyCheck3 != IntegrityCheck.values[3]) {
            return;
        }
        // 3 * step + 1 is 13, so a head parked on its pause or turn point moves on only when frame
        // % 13 is 12, one call in thirteen.
        int step = 4;
        for (int i6 = 0; i6 < count; i6++) {
            // In mode 1 a black strip at y 63..72 is painted before the third light, covering what
            // the first two drew there.
            if (mode == 1 && i6 == 2) {
                graphics.setColor(0);
                graphics.fillRect(0, 63, 128, 10);
            }
            graphics.setColor(lightColors[i6]);
            // The length is refreshed to the requested value unless the head is waiting at its
            // turn point; while it waits, the previous length is kept.
            if (lightHeads[i6][2] == 0 && (lightHeads[i6][0] != pathPoints[(i6 << 1) + 1][0] || lightHeads[i6][1] != pathPoints[(i6 << 1) + 1][1]
                    || frame % (3 * step + 1) >= 3 * step)) {
                lineLengths[i6] = length;
            }
            if (lightHeads[i6][2] == 1
                    && (lightHeads[i6][0] != pathPoints[i6 << 1][0] || lightHeads[i6][1] != pathPoints[i6 << 1][1] || frame % (3 * step + 1) >= 3 * step)) {
                lineLengths[i6] = length;
            }
            // Walks the trail one pixel at a time along the border for lineLengths + 10 steps and
            // draws a line from the origin at each step, so one call paints a filled fan of beams;
            // length 20 gives 30 lines.
            for (int i7 = 0; i7 < lineLengths[i6] + 10; i7++) {
                if (lightHeads[i6][2] == 0) {
                    // Direction 0 trail rules: leave the top-left corner going right, run right
                    // along the top, turn down at the top-right corner, and climb the left side.
                    if (lightTrails[i6][0] == 0 && lightTrails[i6][1] == 0) {
                        lightTrails[i6][0]++;
                    } else if (lightTrails[i6][1] == 0 && lightTrails[i6][0] > 0 && lightTrails[i6][0] < screenWidth) {
                        lightTrails[i6][0]++;
                    } else if (lightTrails[i6][0] == screenWidth && lightTrails[i6][1] == 0) {
                        lightTrails[i6][1]++;
                    } else if (lightTrails[i6][0] == 0 && lightTrails[i6][1] > 0) {
                        lightTrails[i6][1]--;
                    } else if (lightTrails[i6][0] == screenWidth && lightTrails[i6][1] > 0 && lightTrails[i6][1] < pathPoints[(i6 << 1) + 1][1]) {
                        lightTrails[i6][1]++;
                        if (lightTrails[i6][1] == pathPoints[(i6 << 1) + 1][1]) {
                            lightHeads[i6][2] = 1;
                            lightHeads[i6][0] = pathPoints[(i6 << 1) + 1][0];
                            lightHeads[i6][1] = pathPoints[(i6 << 1) + 1][1];
                        }
                    }
                    graphics.drawLine(origins[i6][0], origins[i6][1], lightTrails[i6][0], lightTrails[i6][1]);
                }
                if (lightHeads[i6][2] == 1) {
                    // Direction 1 mirrors the rules above: left along the top, up the right side,
                    // and down the left side until the y of pathPoints[2i] flips it back to
                    // direction 0.
                    if (lightTrails[i6][0] == 0 && lightTrails[i6][1] == 0) {
                        lightTrails[i6][1]++;
                    } else if (lightTrails[i6][1] == 0 && lightTrails[i6][0] > 0 && lightTrails[i6][0] < screenWidth) {
                        lightTrails[i6][0]--;
                    } else if (lightTrails[i6][0] == screenWidth && lightTrails[i6][1] == 0) {
                        lightTrails[i6][0]--;
                    } else if (lightTrails[i6][1] > 0 && lightTrails[i6][0] == screenWidth) {
                        lightTrails[i6][1]--;
                    } else if (lightTrails[i6][0] == 0 && lightTrails[i6][1] > 0 && lightTrails[i6][1] < pathPoints[i6 << 1][1]) {
                        lightTrails[i6][1]++;
                        if (lightTrails[i6][1] == pathPoints[i6 << 1][1]) {
                            lightHeads[i6][2] = 0;
                            lightHeads[i6][0] = pathPoints[i6 << 1][0];
                            lightHeads[i6][1] = pathPoints[i6 << 1][1];
                        }
                    }
                    graphics.drawLine(origins[i6][0], origins[i6][1], lightTrails[i6][0], lightTrails[i6][1]);
                }
            }
            // Advances the head by 4 pixels in its current direction with the same edge rules as
            // the trail; a head that is on no edge and no corner matches no rule and stays put.
            if (lightHeads[i6][2] == 0) {
                if (lightHeads[i6][0] != pathPoints[i6][0] || lightHeads[i6][1] != pathPoints[i6][1] || frame % (3 * step + 1) >= 3 * step) {
                    if (lightHeads[i6][0] == 0 && lightHeads[i6][1] == 0) {
                        lightHeads[i6][0] += step;
                    } else if (lightHeads[i6][1] == 0 && lightHeads[i6][0] > 0 && lightHeads[i6][0] < screenWidth) {
                        lightHeads[i6][0] += step;
                    } else if (lightHeads[i6][0] == screenWidth && lightHeads[i6][1] == 0) {
                        lightHeads[i6][1] += step;
                    } else if (lightHeads[i6][0] == 0 && lightHeads[i6][1] > 0) {
                        lightHeads[i6][1] -= step;
                    } else if (lightHeads[i6][0] == screenWidth && lightHeads[i6][1] > 0) {
                        lightHeads[i6][1] += step;
                    }
                }
            } else if (lightHeads[i6][2] == 1 && (lightHeads[i6][0] != pathPoints[(i6 << 1) + 1][0] || lightHeads[i6][1] != pathPoints[(i6 << 1) + 1][1]
                    || frame % (3 * step + 1) >= 3 * step)) {
                if (lightHeads[i6][0] == 0 && lightHeads[i6][1] == 0) {
                    lightHeads[i6][1] += step;
                } else if (lightHeads[i6][1] == 0 && lightHeads[i6][0] > 0 && lightHeads[i6][0] < screenWidth) {
                    lightHeads[i6][0] -= step;
                } else if (lightHeads[i6][0] == screenWidth && lightHeads[i6][1] == 0) {
                    lightHeads[i6][0] -= step;
                } else if (lightHeads[i6][0] == screenWidth && lightHeads[i6][1] > 0) {
                    lightHeads[i6][1] -= step;
                } else if (lightHeads[i6][0] == 0 && lightHeads[i6][1] > 0) {
                    lightHeads[i6][1] += step;
                }
            }
            // The next call starts its trail walk from the new head, so the fan moves along the
            // border as the head does.
            lightTrails[i6][0] = lightHeads[i6][0];
            lightTrails[i6][1] = lightHeads[i6][1];
        }
    }

    /** Shows the ready / start / 3-2-1 countdown before the dance begins. */
    public void drawCountdown(Graphics graphics) {
        if (keyCheck3 != IntegrityCheck.values[3]) {
            return;
        }
        // Each label shows only inside its window before pendingTime. The first shows while
        // startTime is more than 10000 before it, the second from 9400 to 6000 before, then 3, 2
        // and 1 in 1400-wide windows ending at 4000, 2000 and 0. Between windows nothing is drawn,
        // so each label flashes.
        if (startTime < pendingTime - 10000L) {
            // The two-glyph labels are shifted left of centre by half a glyph, while the digits
            // use the exact centre; all use anchor 17 (TOP|HCENTER).
            drawOutlinedString(graphics, "\u51c6\u5907", screenWidth / 2 - charWidth / 2, screenHeight / 2 - fontHeight / 2, 17, 1269942, 16777215);
            return;
        }
        if (startTime < pendingTime - 6000L && startTime > pendingTime - 9400L) {
            drawOutlinedString(graphics, "\u5f00\u59cb", screenWidth / 2 - charWidth / 2, screenHeight / 2 - fontHeight / 2, 17, 1269942, 16777215);
            return;
        }
        if (startTime < pendingTime - 4000L && startTime > pendingTime - 5400L) {
            drawOutlinedString(graphics, "3", screenWidth / 2, screenHeight / 2 - fontHeight / 2, 17, 1269942, 16777215);
            return;
        }
        if (startTime < pendingTime - 2000L && startTime > pendingTime - 3400L) {
            drawOutlinedString(graphics, "2", screenWidth / 2, screenHeight / 2 - fontHeight / 2, 17, 1269942, 16777215);
            return;
        }
        if (startTime < pendingTime && startTime > pendingTime - 1400L) {
            drawOutlinedString(graphics, "1", screenWidth / 2, screenHeight / 2 - fontHeight / 2, 17, 1269942, 16777215);
        }
    }

    public void drawPose(Graphics graphics, int offsetX) {
        if (keyCheck5 != IntegrityCheck.values[5]) {
            return;
        }
        // Vertical centre of the pose; offsetX follows the front dancer's sprite offset so the
        // pose tracks its movement.
        int y = 100;
        // When the leader's poseFlags entry is 0, pose 0 is used whatever the rank. Otherwise
        // ranks pair up: 0-1 gives 1, 2-3 gives 2, 4-5 gives 3, 6-7 gives 4 and anything else
        // gives 0, so rank 5 draws poseImages[3].
        if (poseFlags[leader] != 0) {
            if (scoreRank != 0 && scoreRank != 1) {
                if (scoreRank != 2 && scoreRank != 3) {
                    if (scoreRank != 4 && scoreRank != 5) {
                        if (scoreRank != 6 && scoreRank != 7) {
                            drawPoseImage(graphics, 0, screenWidth / 2 + offsetX, y);
                            return;
                        }
                        drawPoseImage(graphics, 4, screenWidth / 2 + offsetX, y);
                        return;
                    }
                    drawPoseImage(graphics, 3, screenWidth / 2 + offsetX, y);
                    return;
                }
                drawPoseImage(graphics, 2, screenWidth / 2 + offsetX, y);
                return;
            }
            drawPoseImage(graphics, 1, screenWidth / 2 + offsetX, y);
            return;
        }
        drawPoseImage(graphics, 0, screenWidth / 2 + offsetX, y);
    }

    public void drawPoseImage(Graphics graphics, int index, int x, int y) {
        if (keyCheck5 != IntegrityCheck.values[5]) {
            return;
        }
        // y is treated as the vertical centre, so the top is lifted by half the image height. The
        // image uses anchor 24 (TOP|RIGHT) and ends at x, while the overlay call gets anchor 20
        // (TOP|LEFT) at the same point.
        graphics.drawImage(poseImages[index], x, y - poseImages[index].getHeight() / 2, 24);
        drawImageOverlay(graphics, poseImages[index], x, y - poseImages[index].getHeight() / 2, 20, 2);
    }

    public void drawRating(Graphics graphics) {
        if (gate7 != IntegrityCheck.values[7]) {
            return;
        }
        int y;
        // Levels whose column 1 is not a multiple of 3 raise the rating 15 pixels above centre.
        if (levelData[levelIndex][1] % 3 > 0) {
            y = screenHeight / 2 - 15;
        } else {
            y = screenHeight / 2;
        }
        // Ratings show only for scoreRank 0..5. ratingState 1 to 4 picks images 11, 8, 5 and 2 and
        // state 5 picks image 14, each with anchor 17 at height y.
        if (ratingState != 0 && scoreRank >= 0 && scoreRank < 6) {
            switch (ratingState) {
                case 1:
                    graphics.drawImage(ratingImages[11], screenWidth / 2, y, 17);
                    if (scoreRank < 3) {
                        return;
                    }
                    break;
                case 2:
                    graphics.drawImage(ratingImages[8], screenWidth / 2, y, 17);
                    if (scoreRank < 3) {
                        return;
                    }
                    break;
                case 3:
                    graphics.drawImage(ratingImages[5], screenWidth / 2, y, 17);
                    if (scoreRank < 3) {
                        return;
                    }
                    break;
                case 4:
                    {
                        graphics.drawImage(ratingImages[2], screenWidth / 2, y, 17);
                        System.out.println(new StringBuffer().append("count_draw: ").append(this.drawCount).toString());
                        int count = this.drawCount;
                        if (scoreRank < 3) {
                            return;
                        }
                        break;
                    }
                case 5:
                    {
                        // x 64 matches screenWidth / 2 only for the default width of 128.
                        graphics.drawImage(ratingImages[14], 64, y, 17);
                        int rank = scoreRank;
                        break;
                    }
                default:
                    break;
            }
        }
    }

    /** Returns the index (0, 1 or 2) of the largest of the three values. */
    public int indexOfMax(int first, int second, int third) {
        // When gate7 does not match, the answer is always 0, so drawDancers then treats dancer 0
        // as the best.
        if (gate7 != IntegrityCheck.values[7]) {
            return 0;
        }
        // Ties go to the earlier index: (5, 5, 1) returns 0 and (1, 7, 7) returns 1.
        if (first >= second && second >= third) {
            return 0;
        }
        if (first >= third && third >= second) {
            return 0;
        }
        if (second >= first && first >= third) {
            return 1;
        }
        if (second >= third && third >= first) {
            return 1;
        }
        if (third >= first && first >= second) {
            return 2;
        }
        if (third >= second && second >= first) {
            return 2;
        }
        return 0;
    }

    /** Returns the indices of the three values ordered from largest to smallest. */
    public int[] sortIndicesDescending(int first, int second, int third) {
        // Returns null when guard6 does not match, so callers must handle a null array.
        if (guard6 != IntegrityCheck.values[6]) {
            return null;
        }
        int[] order = new int[3];
        // Every matching case overwrites order, so on ties the last matching case wins: all-equal
        // values give {2, 1, 0}, and (4, 4, 1) gives {1, 0, 2}.
        if (first >= second && second >= third) {
            order[0] = 0;
            order[1] = 1;
            order[2] = 2;
        }
        if (first >= third && third >= second) {
            order[0] = 0;
            order[1] = 2;
            order[2] = 1;
        }
        if (second >= first && first >= third) {
            order[0] = 1;
            order[1] = 0;
            order[2] = 2;
        }
        if (second >= third && third >= first) {
            order[0] = 1;
            order[1] = 2;
            order[2] = 0;
        }
        if (third >= first && first >= second) {
            order[0] = 2;
            order[1] = 0;
            order[2] = 1;
        }
        if (third >= second && second >= first) {
            order[0] = 2;
            order[1] = 1;
            order[2] = 0;
        }
        return order;
    }

    public void drawDancer(Graphics graphics, int dancer, int x, int y) {
        if (gate7 != IntegrityCheck.values[7]) {
            return;
        }
        // Any exception, for example from a null spr or danceTimes or an out-of-range index, is
        // swallowed and that dancer is not drawn this frame.
        try {
            switch (dancer) {
                case 0:
                    // Dancer 0 is drawn without a label or score.
                    spr.drawFrame(graphics, danceFrames[0], danceTimes[0] / 3, x, y);
                    return;
                case 1:
                    // label with a dark outline, then the score above it
                    graphics.setColor(3947580);
                    // The four dark copies are offset one pixel diagonally and the label is drawn
                    // on top. It sits 60 pixels above y with anchor 33 (BOTTOM|HCENTER) and is
                    // shifted by the sprite's current x offset so it follows the dance.
                    graphics.drawString("\u821e\u80051", x + 1 + spr.getOffsetX(danceFrames[1], danceTimes[1] / 3), y - 60 + 1, 33);
                    graphics.drawString("\u821e\u80051", x - 1 + spr.getOffsetX(danceFrames[1], danceTimes[1] / 3), y - 60 - 1, 33);
                    graphics.drawString("\u821e\u80051", x + 1 + spr.getOffsetX(danceFrames[1], danceTimes[1] / 3), y - 60 - 1, 33);
                    graphics.drawString("\u821e\u80051", x - 1 + spr.getOffsetX(danceFrames[1], danceTimes[1] / 3), y - 60 + 1, 33);
                    graphics.setColor(16777215);
                    graphics.drawString("\u821e\u80051", x + spr.getOffsetX(danceFrames[1], danceTimes[1] / 3), y - 60, 33);
                    // The score sits 81 pixels above y, above the label.
                    drawScoreNumber(graphics, x + spr.getOffsetX(danceFrames[1], danceTimes[1] / 3), y - 81, dancerScores[1][0]);
                    spr.drawFrame(graphics, danceFrames[1], danceTimes[1] / 3, x, y);
                    return;
                case 2:
                    graphics.setColor(3947580);
                    // Dancer 2's label and score are shifted a further 10 pixels right.
                    graphics.drawString("\u821e\u80052", x + 1 + spr.getOffsetX(danceFrames[2], danceTimes[2] / 3) + 10, y - 60 + 1, 33);
                    graphics.drawString("\u821e\u80052", x - 1 + spr.getOffsetX(danceFrames[2], danceTimes[2] / 3) + 10, y - 60 - 1, 33);
                    graphics.drawString("\u821e\u80052", x + 1 + spr.getOffsetX(danceFrames[2], danceTimes[2] / 3) + 10, y - 60 - 1, 33);
                    graphics.drawString("\u821e\u80052", x - 1 + spr.getOffsetX(danceFrames[2], danceTimes[2] / 3) + 10, y - 60 + 1, 33);
                    graphics.setColor(16777215);
                    graphics.drawString("\u821e\u80052", x + spr.getOffsetX(danceFrames[2], danceTimes[2] / 3) + 10, y - 60, 33);
                    drawScoreNumber(graphics, x + spr.getOffsetX(danceFrames[2], danceTimes[2] / 3) + 10, y - 81, dancerScores[2][0]);
                    spr.drawFrame(graphics, danceFrames[2], danceTimes[2] / 3, x, y);
                    break;
                default:
                    break;
            }
            return;
        } catch (Exception e1) {
            return;
        }
    }

    public void drawDancers(Graphics graphics) {
        if (keyCheck5 != IntegrityCheck.values[5]) {
            return;
        }
        // Column 1 above 2 selects three-dancer mode; otherwise only dancer 0 is drawn.
        if (levelData[levelIndex][1] > 2) {
            try {
                int best;
                // Ties resolve to the lower index, which can itself start a swap when the current
                // leader has a higher index.
                if ((best = indexOfMax(dancerScores[0][0], dancerScores[1][0], dancerScores[2][0])) != leader) {
                    swapPending = 1;
                }
                // the leading dancer changed: swap positions so the new leader is in front
                if (swapPending > 0) {
                    // For one frame the dancers are drawn at in-between positions without the
                    // pose. The new leader then takes slot 0 and the old front dancer takes its
                    // slot. Example: order {0, 1, 2} with scores {5, 9, 3} gives best 1 in slot 1,
                    // so order becomes {1, 0, 2} and leader becomes 1.
                    if (best == dancerOrder[1]) {
                        drawDancer(graphics, dancerOrder[1], 34, 100);
                        drawDancer(graphics, dancerOrder[2], 74, 95);
                        drawDancer(graphics, dancerOrder[0], 44, 105);
                        dancerOrder[1] = dancerOrder[0];
                        dancerOrder[0] = best;
                        leader = best;
                        swapPending = 0;
                        return;
                    }
                    // Any other case takes the new leader to be in slot 2 and exchanges it with
                    // slot 0.
                    drawDancer(graphics, dancerOrder[1], 34, 95);
                    drawDancer(graphics, dancerOrder[2], 64, 100);
                    drawDancer(graphics, dancerOrder[0], 64, 95);
                    dancerOrder[2] = dancerOrder[0];
                    dancerOrder[0] = best;
                    leader = best;
                    swapPending = 0;
                    return;
                }
                // The pose follows the front dancer's sprite offset; a failure here is logged and
                // the dancers are still drawn.
                try {
                    if (dancerOrder[0] == 0) {
                        drawPose(graphics, spr.getOffsetX(danceFrames[0], danceTimes[0] / 3));
                    } else if (dancerOrder[0] == 1) {
                        drawPose(graphics, spr.getOffsetX(danceFrames[1], danceTimes[1] / 3));
                    } else {
                        drawPose(graphics, spr.getOffsetX(danceFrames[2], danceTimes[2] / 3));
                    }
                } catch (Exception e1) {
                    System.out.println(new StringBuffer().append("m").append(e1.toString()).toString());
                }
                // The back dancers are drawn first at x 34 and 74, and the front dancer last and 7
                // pixels lower so it overlaps them.
                drawDancer(graphics, dancerOrder[1], 34, 98);
                drawDancer(graphics, dancerOrder[2], 74, 98);
                drawDancer(graphics, dancerOrder[0], 54, 105);
                return;
            } catch (Exception e1) {
                System.out.println(new StringBuffer().append("drawDances three person error").append(e1.toString())
                        .toString());
                return;
            }
        }
        try {
            // In single-dancer mode the pose and dancer 0's sprite are drawn at x 54, y 100, and
            // errors are ignored.
            drawPose(graphics, spr.getOffsetX(danceFrames[0], danceTimes[0] / 3));
            spr.drawFrame(graphics, danceFrames[0], danceTimes[0] / 3, 54, 100);
            return;
        } catch (Exception e1) {
            return;
        }
    }
}
