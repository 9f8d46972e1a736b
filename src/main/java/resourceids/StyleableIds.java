/*
 * Holds two kinds of static final data, both filled once by the static initializer when the class
 * is first used: int fields holding positions from 0 to 126, and int[] fields listing attribute
 * ids. A position is an offset into one of the arrays, so it only means something against that
 * array's current order and length. Each non-empty array is in ascending order, and two arrays are
 * empty. Because the values are set in a static block rather than as constant initializers, none
 * of these is a compile-time constant, and readers get the values at run time.
 */
package resourceids;

// Attribute indices and the attribute id arrays they index into.
public final class StyleableIds {
    /**
     * resIdA through resIdLowerZ3 are plain int positions named in groups that differ by a
     * trailing digit; the groups have gaps (there is no resIdC3, resIdD2, resIdE or resIdF), so a
     * missing name means no such field, not a field equal to zero.
     */
    public static final int resIdA;
    public static final int resIdA0;
    /**
     * resIdA1 through resIdS1 run without a gap from 4 to 22; a position of 22 needs at least 23
     * entries, which only resIdArrayLowerA, resIdArrayY0, resIdArrayV1 (exactly 23) and
     * resIdArrayR2 have.
     */
    public static final int resIdA1;
    /**
     * The uppercase fields ending in 2 restart at 0 twice (resIdF2, resIdS2) and jump from 5 at
     * resIdK2 to 10 at resIdL2; 6 to 8 appear only later, at resIdX2 to resIdZ2.
     */
    public static final int resIdA2;
    /**
     * The uppercase fields ending in 3 (resIdA3, resIdB3, resIdD3, resIdE3, resIdF3) take only 0,
     * 1 or 2, so a value of 2 is out of range for any array with one or two entries.
     */
    public static final int resIdA3;
    public static final int resIdB;
    /**
     * Set to 86 below; of all arrays here only resIdArrayY0, with 127 entries, is long enough for
     * that value, since the next longest, resIdArrayR2, has 30.
     */
    public static final int resIdB0;
    public static final int resIdB1;
    public static final int resIdB2;
    public static final int resIdB3;
    public static final int resIdC;
    /**
     * resIdC0 through resIdM0 get the consecutive values 116 to 126; 126 is the last valid
     * position of the 127-entry resIdArrayY0, so none of these can rise without that array
     * growing.
     */
    public static final int resIdC0;
    public static final int resIdC1;
    public static final int resIdC2;
    public static final int resIdD;
    public static final int resIdD0;
    public static final int resIdD1;
    public static final int resIdD3;
    public static final int resIdE0;
    public static final int resIdE1;
    public static final int resIdE3;
    public static final int resIdF0;
    public static final int resIdF1;
    public static final int resIdF2;
    public static final int resIdF3;
    /**
     * resIdG to resIdN hold 0 to 7 in order, while resIdA to resIdD hold 2 to 5; equal values in
     * different groups are separate literals, so changing one leaves the other as it is.
     */
    public static final int resIdG;
    /**
     * A matching letter and digit do not tie a position to an array: resIdG0 is 120, while
     * resIdArrayG0 has only 22 entries.
     */
    public static final int resIdG0;
    public static final int resIdG1;
    public static final int resIdG2;
    public static final int resIdH;
    public static final int resIdH0;
    public static final int resIdH1;
    public static final int resIdH2;
    public static final int resIdI;
    public static final int resIdI0;
    public static final int resIdI1;
    public static final int resIdI2;
    public static final int resIdJ;
    public static final int resIdJ0;
    public static final int resIdJ1;
    public static final int resIdJ2;
    public static final int resIdK;
    public static final int resIdK0;
    public static final int resIdK1;
    public static final int resIdK2;
    public static final int resIdL;
    public static final int resIdL0;
    public static final int resIdL1;
    public static final int resIdL2;
    public static final int resIdM;
    public static final int resIdM0;
    public static final int resIdM1;
    public static final int resIdM2;
    public static final int resIdN;
    public static final int resIdN1;
    public static final int resIdN2;
    public static final int resIdO0;
    public static final int resIdO1;
    public static final int resIdO2;
    public static final int resIdP1;
    public static final int resIdP2;
    public static final int resIdQ;
    public static final int resIdQ0;
    public static final int resIdQ1;
    public static final int resIdQ2;
    public static final int resIdR;
    public static final int resIdR0;
    public static final int resIdR1;
    public static final int resIdS;
    public static final int resIdS0;
    public static final int resIdS1;
    public static final int resIdS2;
    public static final int resIdT0;
    public static final int resIdT2;
    public static final int resIdU;
    public static final int resIdU1;
    public static final int resIdU2;
    public static final int resIdV;
    public static final int resIdV0;
    public static final int resIdV1;
    public static final int resIdV2;
    public static final int resIdW;
    public static final int resIdW0;
    public static final int resIdW1;
    public static final int resIdW2;
    public static final int resIdX;
    public static final int resIdX0;
    public static final int resIdX1;
    public static final int resIdX2;
    /**
     * An int set to 3, a different field from the 127-entry array resIdArrayY0.
     */
    public static final int resIdY0;
    public static final int resIdY2;
    public static final int resIdZ;
    public static final int resIdZ1;
    public static final int resIdZ2;
    public static final int resIdLowerA0;
    public static final int resIdLowerA2;
    /**
     * resIdLowerA3 through resIdLowerU3 run without a gap from 9 to 29, and 29 is a valid position
     * only in resIdArrayR2 (30 entries) and resIdArrayY0.
     */
    public static final int resIdLowerA3;
    /**
     * The lowercase fields without a digit rise from 0 at resIdLowerB to 28 at resIdLowerS with
     * gaps (4 to 6, 8, 11 and others missing), then resIdLowerU, resIdLowerW and resIdLowerZ drop
     * back to 0; 28 needs at least 29 entries, as in resIdArrayLowerA, resIdArrayR2 and
     * resIdArrayY0.
     */
    public static final int resIdLowerB;
    public static final int resIdLowerB0;
    public static final int resIdLowerB1;
    public static final int resIdLowerB3;
    public static final int resIdLowerC;
    public static final int resIdLowerC0;
    public static final int resIdLowerC1;
    public static final int resIdLowerC3;
    public static final int resIdLowerD;
    public static final int resIdLowerD0;
    public static final int resIdLowerD1;
    public static final int resIdLowerD2;
    public static final int resIdLowerD3;
    public static final int resIdLowerE;
    public static final int resIdLowerE0;
    public static final int resIdLowerE1;
    public static final int resIdLowerE2;
    public static final int resIdLowerE3;
    public static final int resIdLowerF;
    public static final int resIdLowerF0;
    public static final int resIdLowerF1;
    public static final int resIdLowerF3;
    public static final int resIdLowerG;
    public static final int resIdLowerG1;
    public static final int resIdLowerG2;
    public static final int resIdLowerG3;
    public static final int resIdLowerH;
    /**
     * From resIdLowerH to resIdLowerV the field ending in 0 equals the one ending in 2 (both 1 for
     * H, up to both 15 for V); each is its own literal, so updating one does not update the other.
     */
    public static final int resIdLowerH0;
    public static final int resIdLowerH1;
    public static final int resIdLowerH2;
    public static final int resIdLowerH3;
    public static final int resIdLowerI;
    public static final int resIdLowerI0;
    public static final int resIdLowerI1;
    public static final int resIdLowerI2;
    public static final int resIdLowerI3;
    public static final int resIdLowerJ;
    public static final int resIdLowerJ0;
    public static final int resIdLowerJ1;
    public static final int resIdLowerJ2;
    public static final int resIdLowerJ3;
    public static final int resIdLowerK;
    public static final int resIdLowerK0;
    public static final int resIdLowerK2;
    public static final int resIdLowerK3;
    public static final int resIdLowerL;
    public static final int resIdLowerL0;
    public static final int resIdLowerL2;
    public static final int resIdLowerL3;
    public static final int resIdLowerM;
    public static final int resIdLowerM0;
    public static final int resIdLowerM1;
    public static final int resIdLowerM2;
    public static final int resIdLowerM3;
    public static final int resIdLowerN;
    public static final int resIdLowerN0;
    public static final int resIdLowerN1;
    public static final int resIdLowerN2;
    public static final int resIdLowerN3;
    public static final int resIdLowerO;
    public static final int resIdLowerO0;
    public static final int resIdLowerO2;
    public static final int resIdLowerO3;
    public static final int resIdLowerP;
    public static final int resIdLowerP0;
    public static final int resIdLowerP1;
    public static final int resIdLowerP2;
    public static final int resIdLowerP3;
    public static final int resIdLowerQ;
    public static final int resIdLowerQ0;
    public static final int resIdLowerQ1;
    public static final int resIdLowerQ2;
    public static final int resIdLowerQ3;
    public static final int resIdLowerR;
    public static final int resIdLowerR0;
    public static final int resIdLowerR1;
    public static final int resIdLowerR2;
    public static final int resIdLowerR3;
    public static final int resIdLowerS;
    public static final int resIdLowerS0;
    public static final int resIdLowerS1;
    public static final int resIdLowerS2;
    public static final int resIdLowerS3;
    public static final int resIdLowerT0;
    public static final int resIdLowerT1;
    public static final int resIdLowerT2;
    public static final int resIdLowerT3;
    public static final int resIdLowerU;
    public static final int resIdLowerU0;
    public static final int resIdLowerU1;
    public static final int resIdLowerU2;
    public static final int resIdLowerU3;
    public static final int resIdLowerV0;
    public static final int resIdLowerV2;
    public static final int resIdLowerW;
    /**
     * resIdLowerW0 jumps to 18 after resIdLowerV0 at 15, with resIdLowerX0 at 19, and resIdLowerW2
     * (16) breaks the equal pairing of the 0 and 2 fields.
     */
    public static final int resIdLowerW0;
    public static final int resIdLowerW1;
    public static final int resIdLowerW2;
    public static final int resIdLowerW3;
    public static final int resIdLowerX0;
    public static final int resIdLowerX1;
    public static final int resIdLowerX3;
    public static final int resIdLowerY1;
    public static final int resIdLowerY2;
    /**
     * resIdLowerZ, resIdLowerZ0 and resIdLowerZ3 are all 0, valid for any non-empty array and out
     * of range for the two empty ones.
     */
    public static final int resIdLowerZ;
    public static final int resIdLowerZ0;
    public static final int resIdLowerZ1;
    public static final int resIdLowerZ2;
    public static final int resIdLowerZ3;
    /**
     * From here on the fields are arrays of attribute ids, with lengths from 0 (resIdArrayLowerX,
     * resIdArrayO) to 127 (resIdArrayY0). The final modifier fixes only the reference: the
     * elements can still be written, and one write would be seen by every reader of the field.
     */
    public static final int[] resIdArrayLowerA;
    public static final int[] resIdArrayLowerT;
    public static final int[] resIdArrayLowerV;
    public static final int[] resIdArrayLowerX;
    public static final int[] resIdArrayLowerY;
    public static final int[] resIdArrayE;
    public static final int[] resIdArrayF;
    public static final int[] resIdArrayO;
    public static final int[] resIdArrayP;
    public static final int[] resIdArrayT;
    public static final int[] resIdArrayY;
    public static final int[] resIdArrayG0;
    public static final int[] resIdArrayY0;
    public static final int[] resIdArrayN0;
    public static final int[] resIdArrayP0;
    public static final int[] resIdArrayU0;
    public static final int[] resIdArrayZ0;
    public static final int[] resIdArrayA1;
    public static final int[] resIdArrayK1;
    public static final int[] resIdArrayL1;
    public static final int[] resIdArrayO1;
    public static final int[] resIdArrayV1;
    public static final int[] resIdArrayT1;
    public static final int[] resIdArrayY1;
    public static final int[] resIdArrayB2;
    public static final int[] resIdArrayC2;
    public static final int[] resIdArrayF2;
    public static final int[] resIdArrayX2;
    public static final int[] resIdArrayD2;
    public static final int[] resIdArrayE2;
    public static final int[] resIdArrayR2;
    public static final int[] resIdArrayV3;
    public static final int[] resIdArrayY3;
    public static final int[] resIdArrayC3;

    static {
        // No assignment reads another field, so the order of these statements does not change any
        // value; all the scalars are literals set before the arrays.
        resIdA = 2;
        resIdA0 = 1;
        resIdA1 = 4;
        resIdA2 = 2;
        resIdA3 = 1;
        resIdB = 3;
        resIdB0 = 86;
        resIdB1 = 5;
        resIdB2 = 3;
        resIdB3 = 2;
        resIdC = 4;
        resIdC0 = 116;
        resIdC1 = 6;
        resIdC2 = 4;
        resIdD = 5;
        resIdD0 = 117;
        resIdD1 = 7;
        resIdD3 = 0;
        resIdE0 = 118;
        resIdE1 = 8;
        resIdE3 = 1;
        resIdF0 = 119;
        resIdF1 = 9;
        resIdF2 = 0;
        resIdF3 = 2;
        resIdG = 0;
        resIdG0 = 120;
        resIdG1 = 10;
        resIdG2 = 1;
        resIdH = 1;
        resIdH0 = 121;
        resIdH1 = 11;
        resIdH2 = 2;
        resIdI = 2;
        resIdI0 = 122;
        resIdI1 = 12;
        resIdI2 = 3;
        resIdJ = 3;
        resIdJ0 = 123;
        resIdJ1 = 13;
        resIdJ2 = 4;
        resIdK = 4;
        resIdK0 = 124;
        resIdK1 = 14;
        resIdK2 = 5;
        resIdL = 5;
        resIdL0 = 125;
        resIdL1 = 15;
        resIdL2 = 10;
        resIdM = 6;
        resIdM0 = 126;
        resIdM1 = 16;
        resIdM2 = 11;
        resIdN = 7;
        resIdN1 = 17;
        resIdN2 = 12;
        resIdO0 = 0;
        resIdO1 = 18;
        resIdO2 = 13;
        resIdP1 = 19;
        resIdP2 = 14;
        resIdQ = 1;
        resIdQ0 = 0;
        resIdQ1 = 20;
        resIdQ2 = 15;
        resIdR = 2;
        resIdR0 = 1;
        resIdR1 = 21;
        resIdS = 3;
        resIdS0 = 2;
        resIdS1 = 22;
        resIdS2 = 0;
        resIdT0 = 3;
        resIdT2 = 2;
        resIdU = 0;
        resIdU1 = 1;
        resIdU2 = 3;
        resIdV = 1;
        resIdV0 = 0;
        resIdV1 = 5;
        resIdV2 = 4;
        resIdW = 2;
        resIdW0 = 1;
        resIdW1 = 7;
        resIdW2 = 5;
        resIdX = 3;
        resIdX0 = 2;
        resIdX1 = 8;
        resIdX2 = 6;
        resIdY0 = 3;
        resIdY2 = 7;
        resIdZ = 0;
        resIdZ1 = 0;
        resIdZ2 = 8;
        resIdLowerA0 = 1;
        resIdLowerA2 = 2;
        resIdLowerA3 = 9;
        resIdLowerB = 0;
        resIdLowerB0 = 2;
        resIdLowerB1 = 0;
        resIdLowerB3 = 10;
        resIdLowerC = 1;
        resIdLowerC0 = 3;
        resIdLowerC1 = 1;
        resIdLowerC3 = 11;
        resIdLowerD = 2;
        resIdLowerD0 = 4;
        resIdLowerD1 = 2;
        resIdLowerD2 = 0;
        resIdLowerD3 = 12;
        resIdLowerE = 3;
        resIdLowerE0 = 5;
        resIdLowerE1 = 3;
        resIdLowerE2 = 1;
        resIdLowerE3 = 13;
        resIdLowerF = 7;
        resIdLowerF0 = 6;
        resIdLowerF1 = 4;
        resIdLowerF3 = 14;
        resIdLowerG = 9;
        resIdLowerG1 = 5;
        resIdLowerG2 = 0;
        resIdLowerG3 = 15;
        resIdLowerH = 10;
        resIdLowerH0 = 1;
        resIdLowerH1 = 6;
        resIdLowerH2 = 1;
        resIdLowerH3 = 16;
        resIdLowerI = 12;
        resIdLowerI0 = 2;
        resIdLowerI1 = 7;
        resIdLowerI2 = 2;
        resIdLowerI3 = 17;
        resIdLowerJ = 13;
        resIdLowerJ0 = 3;
        resIdLowerJ1 = 8;
        resIdLowerJ2 = 3;
        resIdLowerJ3 = 18;
        resIdLowerK = 14;
        resIdLowerK0 = 4;
        resIdLowerK2 = 4;
        resIdLowerK3 = 19;
        resIdLowerL = 15;
        resIdLowerL0 = 5;
        resIdLowerL2 = 5;
        resIdLowerL3 = 20;
        resIdLowerM = 17;
        resIdLowerM0 = 6;
        resIdLowerM1 = 0;
        resIdLowerM2 = 6;
        resIdLowerM3 = 21;
        resIdLowerN = 20;
        resIdLowerN0 = 7;
        resIdLowerN1 = 1;
        resIdLowerN2 = 7;
        resIdLowerN3 = 22;
        resIdLowerO = 22;
        resIdLowerO0 = 8;
        resIdLowerO2 = 8;
        resIdLowerO3 = 23;
        resIdLowerP = 25;
        resIdLowerP0 = 9;
        resIdLowerP1 = 0;
        resIdLowerP2 = 9;
        resIdLowerP3 = 24;
        resIdLowerQ = 26;
        resIdLowerQ0 = 10;
        resIdLowerQ1 = 1;
        resIdLowerQ2 = 10;
        resIdLowerQ3 = 25;
        resIdLowerR = 27;
        resIdLowerR0 = 11;
        resIdLowerR1 = 2;
        resIdLowerR2 = 11;
        resIdLowerR3 = 26;
        resIdLowerS = 28;
        resIdLowerS0 = 12;
        resIdLowerS1 = 3;
        resIdLowerS2 = 12;
        resIdLowerS3 = 27;
        resIdLowerT0 = 13;
        resIdLowerT1 = 4;
        resIdLowerT2 = 13;
        resIdLowerT3 = 28;
        resIdLowerU = 0;
        resIdLowerU0 = 14;
        resIdLowerU1 = 5;
        resIdLowerU2 = 14;
        resIdLowerU3 = 29;
        resIdLowerV0 = 15;
        resIdLowerV2 = 15;
        resIdLowerW = 0;
        resIdLowerW0 = 18;
        resIdLowerW1 = 0;
        resIdLowerW2 = 16;
        resIdLowerW3 = 0;
        resIdLowerX0 = 19;
        resIdLowerX1 = 1;
        resIdLowerX3 = 4;
        resIdLowerY1 = 2;
        resIdLowerY2 = 0;
        resIdLowerZ = 0;
        resIdLowerZ0 = 0;
        resIdLowerZ1 = 3;
        resIdLowerZ2 = 1;
        resIdLowerZ3 = 0;
        // 29 entries, positions 0 to 28; 2130903319 to 2130903324 and several later ids
        // (2130903708, 2130903882, 2130904003, 2130904135) also appear in resIdArrayR2, but the
        // two are separate arrays.
        resIdArrayLowerA = new int[]{2130903107, 2130903114, 2130903115, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323,
                2130903324, 2130903362, 2130903379, 2130903380, 2130903411, 2130903526, 2130903533, 2130903539,
                2130903540, 2130903544, 2130903563, 2130903586, 2130903708, 2130903834, 2130903882, 2130903889,
                2130903890, 2130904003, 2130904007, 2130904135, 2130904149};
        // A single entry, so only position 0 is valid; the same id is the first entry of
        // resIdArrayK1.
        resIdArrayLowerT = new int[]{16842931};
        // One entry as well; only position 0 is in range.
        resIdArrayLowerV = new int[]{16843071};
        // Length 0: any position read from it throws ArrayIndexOutOfBoundsException, while a loop
        // over it runs zero times.
        resIdArrayLowerX = new int[0];
        // Six entries, positions 0 to 5; all but 2130903255 also appear in resIdArrayLowerA.
        resIdArrayLowerY = new int[]{2130903107, 2130903114, 2130903255, 2130903526, 2130904007, 2130904149};
        // Two entries, positions 0 and 1.
        resIdArrayE = new int[]{2130903435, 2130903569};
        // Eight entries, positions 0 to 7; as in every array here, the eight-digit id sorts ahead
        // of the ten-digit ones.
        resIdArrayF = new int[]{16842994, 2130903170, 2130903173, 2130903697, 2130903698, 2130903830, 2130903951, 2130903957};
        // Empty like resIdArrayLowerX; only code that checks the length first can use it.
        resIdArrayO = new int[0];
        // Four entries, positions 0 to 3; resIdArrayT below has the same length.
        resIdArrayP = new int[]{16843033, 2130903975, 2130904133, 2130904134};
        resIdArrayT = new int[]{16843074, 2130904129, 2130904130, 2130904131};
        // Seven entries, positions 0 to 6; for example position 2 holds 16843117, since counting
        // starts at 0.
        resIdArrayY = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // 22 entries, positions 0 to 21; its first id equals the first of resIdArrayY.
        resIdArrayG0 = new int[]{16842804, 2130903101, 2130903102, 2130903103, 2130903104, 2130903105, 2130903392, 2130903393,
                2130903394, 2130903395, 2130903397, 2130903398, 2130903399, 2130903400, 2130903415, 2130903467,
                2130903503, 2130903512, 2130903612, 2130903690, 2130904048, 2130904103};
        // 127 entries, eight per line with seven on the last (15 × 8 + 7), so positions run 0 to
        // 126; inserting or removing an id shifts every later entry by one, and every position
        // used with this array would need the same shift.
        resIdArrayY0 = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047,
                2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
                2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
                2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
                2130903073, 2130903074, 2130903078, 2130903082, 2130903083, 2130903084, 2130903085, 2130903100,
                2130903143, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903175, 2130903176,
                2130903202, 2130903213, 2130903268, 2130903269, 2130903270, 2130903272, 2130903273, 2130903274,
                2130903275, 2130903293, 2130903295, 2130903306, 2130903334, 2130903376, 2130903377, 2130903378,
                2130903382, 2130903387, 2130903404, 2130903405, 2130903408, 2130903409, 2130903410, 2130903539,
                2130903557, 2130903693, 2130903694, 2130903695, 2130903696, 2130903699, 2130903700, 2130903701,
                2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903859, 2130903860,
                2130903861, 2130903881, 2130903883, 2130903897, 2130903899, 2130903900, 2130903901, 2130903925,
                2130903926, 2130903927, 2130903928, 2130903967, 2130903968, 2130904014, 2130904071, 2130904073,
                2130904074, 2130904075, 2130904077, 2130904078, 2130904079, 2130904080, 2130904091, 2130904092,
                2130904152, 2130904153, 2130904155, 2130904156, 2130904191, 2130904205, 2130904206, 2130904207,
                2130904208, 2130904209, 2130904210, 2130904211, 2130904212, 2130904213, 2130904214};
        // One entry; only position 0.
        resIdArrayN0 = new int[]{2130903086};
        // Four entries; resIdArrayU0 on the next line also has four.
        resIdArrayP0 = new int[]{16843016, 2130903199, 2130903200, 2130903201};
        resIdArrayU0 = new int[]{16843015, 2130903167, 2130903177, 2130903178};
        // Eight entries, positions 0 to 7, all ten-digit ids.
        resIdArrayZ0 = new int[]{2130903096, 2130903097, 2130903124, 2130903267, 2130903396, 2130903518, 2130903966, 2130904114};
        // Nine entries, positions 0 to 8.
        resIdArrayA1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903380, 2130903385, 2130903768, 2130903947};
        // Four entries; its first id is the single entry of resIdArrayLowerT.
        resIdArrayK1 = new int[]{16842931, 16842996, 16842997, 16843137};
        resIdArrayL1 = new int[]{16843436, 16843437};
        // Six entries; five of them (all but 16843232) also occur in resIdArrayV1.
        resIdArrayO1 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // 23 entries (9 + 9 + 5 across its lines), positions 0 to 22, exactly enough for the
        // largest value, 22, in the resIdA1 to resIdS1 run.
        resIdArrayV1 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903088, 2130903318,
                2130903550, 2130903551, 2130903841, 2130903945, 2130904158};
        // Nine entries, positions 0 to 8.
        resIdArrayT1 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903887, 2130903997};
        resIdArrayY1 = new int[]{16843126, 16843465, 2130903849};
        resIdArrayB2 = new int[]{2130903983};
        resIdArrayC2 = new int[]{2130903851, 2130903857};
        // 17 entries (8 + 8 + 1), positions 0 to 16.
        resIdArrayF2 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903248, 2130903309, 2130903371, 2130903521,
                2130903552, 2130903614, 2130903894, 2130903895, 2130903923, 2130903924, 2130904002, 2130904011,
                2130904197};
        // Five entries; its last id, 2130903882, also appears in resIdArrayLowerA and
        // resIdArrayR2.
        resIdArrayX2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903882};
        // 14 entries (8 + 6), positions 0 to 13.
        resIdArrayD2 = new int[]{16843044, 16843045, 16843074, 2130903950, 2130903969, 2130904012, 2130904013, 2130904015,
                2130904123, 2130904124, 2130904125, 2130904163, 2130904173, 2130904174};
        // 16 entries (9 + 7), positions 0 to 15; its last four ids also occur in resIdArrayG0.
        resIdArrayE2 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903503, 2130903512, 2130904048, 2130904103};
        // 30 entries (8 + 8 + 8 + 6), positions 0 to 29, the only array besides resIdArrayY0 long
        // enough for resIdLowerU3 (29).
        resIdArrayR2 = new int[]{16842927, 16843072, 2130903168, 2130903256, 2130903257, 2130903319, 2130903320, 2130903321,
                2130903322, 2130903323, 2130903324, 2130903708, 2130903710, 2130903761, 2130903769, 2130903831,
                2130903832, 2130903882, 2130904003, 2130904005, 2130904006, 2130904135, 2130904139, 2130904140,
                2130904141, 2130904142, 2130904143, 2130904144, 2130904146, 2130904147};
        // Five entries, positions 0 to 4.
        resIdArrayV3 = new int[]{16842752, 16842970, 2130903853, 2130903856, 2130904113};
        resIdArrayY3 = new int[]{16842964, 2130903116, 2130903117};
        // Three entries; its second id, 16842994, is also the first entry of resIdArrayF.
        resIdArrayC3 = new int[]{16842960, 16842994, 16842995};
    }
}
