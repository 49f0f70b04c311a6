/*
 * Holds two kinds of static data and no methods: `int` constants with small values from 0 to 49,
 * and `int` arrays of large positive values. Nothing in the class links a constant to an array,
 * and no code here reads either kind. Every non-empty array lists its values in strictly ascending
 * order with no repeats inside it, though many values recur across several arrays. The arrays are
 * built once, when the class is initialized. The constants are compile-time constants and need no
 * initialization at all.
 */
package resource.ids;

/**
 * Being `final` only stops subclassing. With no declared constructor the compiler adds a public
 * no-argument one, so instances can be made, but they carry no state. Every `static final int`
 * below has a constant initializer, so the compiler copies its value into each class that reads
 * it. After changing a value here, recompile those readers too, or they keep the old number.
 */
public final class AttrIds {
    /**
     * Constant values here repeat freely. For example, `idxA2`, `idxB1`, `idxB3` and `idxG0` are
     * all 0, so a value alone never identifies which constant produced it. Fields appear in name
     * order, not value order, so neighbours in the source need not be numerically adjacent.
     */
    public static final int idxA = 15;
    public static final int idxA0 = 29;
    public static final int idxA2 = 0;
    public static final int idxA4 = 2;
    public static final int idxB = 16;
    public static final int idxB0 = 30;
    public static final int idxB1 = 0;
    public static final int idxB2 = 1;
    public static final int idxB3 = 0;
    public static final int idxC = 17;
    public static final int idxC0 = 31;
    public static final int idxC1 = 1;
    public static final int idxC2 = 2;
    public static final int idxC3 = 1;
    public static final int idxD = 18;
    public static final int idxD0 = 34;
    public static final int idxD1 = 2;
    public static final int idxD2 = 3;
    public static final int idxD3 = 2;
    public static final int idxE = 19;
    public static final int idxE0 = 35;
    public static final int idxE1 = 3;
    public static final int idxE2 = 4;
    public static final int idxE3 = 3;
    /**
     * No `idxF0` is declared, although `idxE0` and `idxG0` exist. Several other letters likewise
     * lack some suffixes, so a missing name is not an error to fill in by pattern.
     */
    public static final int idxF = 20;
    public static final int idxF1 = 4;
    public static final int idxF2 = 5;
    public static final int idxF3 = 4;
    public static final int idxG = 21;
    public static final int idxG0 = 0;
    public static final int idxG1 = 5;
    public static final int idxG3 = 5;
    public static final int idxH = 22;
    public static final int idxH1 = 6;
    public static final int idxH3 = 6;
    public static final int idxI = 23;
    public static final int idxI0 = 0;
    public static final int idxI1 = 7;
    public static final int idxI3 = 7;
    public static final int idxJ = 24;
    public static final int idxJ0 = 1;
    public static final int idxJ1 = 8;
    public static final int idxJ3 = 8;
    /**
     * `idxK` is 25, continuing a run of single-letter constants from `idxl` at 0 through `idxU` at
     * 35. No single-letter constant takes 36, and `idxV` resumes at 37.
     */
    public static final int idxK = 25;
    public static final int idxK1 = 9;
    public static final int idxK3 = 9;
    public static final int idxL = 26;
    public static final int idxL3 = 10;
    public static final int idxM = 27;
    public static final int idxM3 = 11;
    public static final int idxN = 28;
    public static final int idxN0 = 0;
    public static final int idxN1 = 0;
    public static final int idxN2 = 0;
    public static final int idxN3 = 12;
    /**
     * `idxO` equals 29, the same value as `idxA0` and `idxe4`. Distinct families of names share
     * the same numeric space.
     */
    public static final int idxO = 29;
    public static final int idxO0 = 1;
    public static final int idxO1 = 1;
    public static final int idxO2 = 1;
    public static final int idxO3 = 13;
    public static final int idxP = 30;
    public static final int idxP0 = 2;
    public static final int idxP2 = 2;
    public static final int idxP3 = 14;
    public static final int idxQ = 31;
    public static final int idxQ1 = 0;
    public static final int idxQ2 = 3;
    public static final int idxQ3 = 15;
    public static final int idxR = 32;
    public static final int idxR2 = 4;
    public static final int idxR3 = 16;
    public static final int idxS = 33;
    public static final int idxS1 = 0;
    public static final int idxS2 = 5;
    public static final int idxS3 = 17;
    public static final int idxT = 34;
    public static final int idxT1 = 1;
    public static final int idxT2 = 6;
    public static final int idxT3 = 18;
    public static final int idxU = 35;
    public static final int idxU2 = 7;
    public static final int idxU3 = 19;
    public static final int idxV = 37;
    public static final int idxV1 = 0;
    public static final int idxV2 = 8;
    public static final int idxV3 = 20;
    public static final int idxW = 38;
    public static final int idxW1 = 1;
    public static final int idxW2 = 9;
    public static final int idxW3 = 21;
    public static final int idxX = 39;
    public static final int idxX2 = 10;
    public static final int idxX3 = 22;
    /**
     * No `idxY` without a suffix exists, while `idxY0` through `idxY3` do.
     */
    public static final int idxY0 = 0;
    public static final int idxY1 = 0;
    public static final int idxY2 = 11;
    public static final int idxY3 = 23;
    /**
     * `idxZ` is 0, unlike the run of uppercase single letters from `idxA` (15) to `idxX` (39). Any
     * code that assumes those letters are consecutive would break here.
     */
    public static final int idxZ = 0;
    public static final int idxZ0 = 1;
    public static final int idxZ1 = 1;
    public static final int idxZ2 = 12;
    public static final int idxZ3 = 24;
    /**
     * Lowercase `idxa` through `idxh` take 2 through 9. These values overlap the `idxl`..`idxz`
     * run, for example `idxa` and `idxn` are both 2.
     */
    public static final int idxa = 2;
    public static final int idxa0 = 1;
    public static final int idxa1 = 2;
    public static final int idxa2 = 2;
    public static final int idxa3 = 13;
    public static final int idxa4 = 25;
    /**
     * `idxAbstract`, `idxClass`, `idxInstanceof` and `idxStatic` all equal 0. As with the other
     * families, equal values do not make the names interchangeable in meaning.
     */
    public static final int idxAbstract = 0;
    public static final int idxb = 3;
    public static final int idxb0 = 2;
    public static final int idxb1 = 3;
    public static final int idxb3 = 14;
    public static final int idxb4 = 26;
    public static final int idxc = 4;
    public static final int idxc0 = 3;
    public static final int idxc1 = 4;
    public static final int idxc3 = 15;
    public static final int idxc4 = 27;
    public static final int idxClass = 0;
    public static final int idxConst = 1;
    public static final int idxContinue = 1;
    public static final int idxd = 5;
    public static final int idxd0 = 4;
    public static final int idxd1 = 5;
    public static final int idxd3 = 16;
    public static final int idxd4 = 28;
    public static final int idxe = 6;
    public static final int idxe0 = 5;
    public static final int idxe1 = 6;
    public static final int idxe3 = 17;
    public static final int idxe4 = 29;
    public static final int idxf = 7;
    public static final int idxf1 = 7;
    public static final int idxf3 = 18;
    public static final int idxf4 = 30;
    public static final int idxFinal = 2;
    public static final int idxg = 8;
    public static final int idxg1 = 8;
    public static final int idxg3 = 19;
    public static final int idxg4 = 31;
    public static final int idxh = 9;
    public static final int idxh1 = 9;
    public static final int idxh3 = 20;
    public static final int idxh4 = 32;
    public static final int idxi1 = 10;
    public static final int idxi3 = 21;
    public static final int idxi4 = 33;
    public static final int idxImport = 6;
    public static final int idxInstanceof = 0;
    public static final int idxInterface = 4;
    public static final int idxj1 = 11;
    public static final int idxj3 = 22;
    public static final int idxj4 = 34;
    public static final int idxk1 = 12;
    public static final int idxk3 = 23;
    public static final int idxk4 = 35;
    /**
     * `idxl` at 0 starts the consecutive run `idxl`..`idxz` (0..14) that continues into `idxA` at
     * 15.
     */
    public static final int idxl = 0;
    public static final int idxl1 = 13;
    public static final int idxl2 = 0;
    public static final int idxl3 = 24;
    public static final int idxl4 = 36;
    public static final int idxm = 1;
    public static final int idxm1 = 14;
    public static final int idxm4 = 37;
    public static final int idxn = 2;
    public static final int idxn1 = 15;
    public static final int idxn3 = 0;
    public static final int idxn4 = 38;
    public static final int idxNative = 7;
    public static final int idxo = 3;
    public static final int idxo0 = 0;
    /**
     * `idxo1` jumps to 18 right after `idxn1` at 15. No constant in the suffix-1 family holds 16
     * or 17.
     */
    public static final int idxo1 = 18;
    public static final int idxo2 = 0;
    public static final int idxo3 = 1;
    public static final int idxo4 = 39;
    public static final int idxp = 4;
    public static final int idxp0 = 1;
    public static final int idxp1 = 19;
    public static final int idxp2 = 1;
    public static final int idxp3 = 2;
    public static final int idxp4 = 40;
    public static final int idxq = 5;
    public static final int idxq2 = 2;
    public static final int idxq3 = 3;
    public static final int idxq4 = 41;
    public static final int idxr = 6;
    public static final int idxr0 = 0;
    public static final int idxr2 = 3;
    public static final int idxr3 = 4;
    public static final int idxr4 = 42;
    public static final int idxs = 7;
    public static final int idxs0 = 1;
    public static final int idxs1 = 1;
    public static final int idxs2 = 4;
    public static final int idxs3 = 5;
    /**
     * `idxs4` is 45 after `idxr4` at 42. No suffix-4 constant takes 43 or 44, so this family is
     * not gap-free either.
     */
    public static final int idxs4 = 45;
    public static final int idxStatic = 0;
    public static final int idxStrictfp = 2;
    public static final int idxSuper = 3;
    public static final int idxSwitch = 1;
    public static final int idxSynchronized = 1;
    public static final int idxt = 8;
    public static final int idxt0 = 2;
    public static final int idxt1 = 2;
    public static final int idxt2 = 5;
    public static final int idxt3 = 6;
    public static final int idxt4 = 46;
    public static final int idxThrow = 4;
    public static final int idxu = 9;
    public static final int idxu0 = 3;
    public static final int idxu1 = 3;
    public static final int idxu2 = 6;
    public static final int idxu3 = 7;
    public static final int idxu4 = 47;
    public static final int idxv = 10;
    public static final int idxv0 = 4;
    public static final int idxv1 = 4;
    public static final int idxv2 = 7;
    public static final int idxv3 = 8;
    public static final int idxv4 = 48;
    public static final int idxVolatile = 3;
    public static final int idxw = 11;
    public static final int idxw0 = 5;
    public static final int idxw1 = 5;
    public static final int idxw2 = 8;
    public static final int idxw3 = 9;
    public static final int idxw4 = 49;
    public static final int idxWhile = 5;
    public static final int idxx = 12;
    public static final int idxx0 = 6;
    public static final int idxx1 = 6;
    public static final int idxx2 = 9;
    public static final int idxx3 = 10;
    public static final int idxy = 13;
    public static final int idxy0 = 27;
    public static final int idxy1 = 7;
    public static final int idxy3 = 12;
    /**
     * `idxy4` and `idxz4` are 0 and 1, well below the rest of the suffix-4 family (25 and up).
     * Sorting by name does not sort these values.
     */
    public static final int idxy4 = 0;
    public static final int idxz = 14;
    public static final int idxz0 = 28;
    public static final int idxz1 = 8;
    public static final int idxz3 = 14;
    public static final int idxz4 = 1;
    /**
     * `doAttrs` has 29 entries, so valid indexes are 0 to 28, and reading index 29 throws
     * `ArrayIndexOutOfBoundsException`. Values ascend strictly, which
     * `java.util.Arrays.binarySearch` requires if any caller searches it. Inserting a new value
     * mid-array shifts every later position by one. `final` fixes only the reference: any code can
     * overwrite elements, and every reader sees the change.
     */
    public static final int[] doAttrs = {2130968644, 2130968652, 2130968653, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968828, 2130968855, 2130968856, 2130968883, 2130968986, 2130968992, 2130968998, 2130968999, 2130969001, 2130969012, 2130969027, 2130969134, 2130969245, 2130969285, 2130969308, 2130969309, 2130969387, 2130969390, 2130969475, 2130969485};
    /**
     * `ifAttrs` has exactly one element, at index 0. The same value opens `attrsK0` and `attrsT0`,
     * but each array is a separate object.
     */
    public static final int[] ifAttrs = {16842931};
    public static final int[] forAttrs = {16843071};
    /**
     * `newAttrs` is empty. Its length is 0, a for-each over it runs no iterations, and any indexed
     * read throws.
     */
    public static final int[] newAttrs = {};
    /**
     * `tryAttrs` starts with the same two values as `doAttrs`, but it is a separate array of six
     * entries (indexes 0 to 5). Writing into one does not alter the other.
     */
    public static final int[] tryAttrs = {2130968644, 2130968652, 2130968750, 2130968986, 2130969390, 2130969485};
    public static final int[] caseAttrs = {2130968905, 2130969013};
    public static final int[] elseAttrs = {16842994, 2130968697, 2130968698, 2130969123, 2130969124, 2130969242, 2130969351, 2130969353};
    /**
     * `gotoAttrs` has the same six values in the same order as `attrsH2Upper`. The two are still
     * distinct objects, so `==` between them is false while `Arrays.equals` returns true.
     */
    public static final int[] gotoAttrs = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] thisAttrs = {16842960, 16843161};
    public static final int[] breakAttrs = {16843161, 16843849, 16843850, 16843851};
    /**
     * `catchAttrs` mixes both magnitudes of value. The three values below 2130968000 come first,
     * which keeps the array in ascending order.
     */
    public static final int[] catchAttrs = {16842964, 16843919, 16844096, 2130968883, 2130968906, 2130969113, 2130969114, 2130969381};
    public static final int[] publicAttrs = {2130969375, 2130969376, 2130969378, 2130969379};
    public static final int[] returnAttrs = {2130969111, 2130969112};
    public static final int[] throwsAttrs = {16843033, 2130969366, 2130969473, 2130969474};
    public static final int[] defaultAttrs = {16843074, 2130969470, 2130969471, 2130969472};
    public static final int[] extendsAttrs = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * `finallyAttrs` opens with 16842804, a value that also leads `extendsAttrs`, `attrsK` and
     * `attrsX4`.
     */
    public static final int[] finallyAttrs = {16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968864, 2130968865, 2130968866, 2130968867, 2130968869, 2130968870, 2130968871, 2130968872, 2130968948, 2130968970, 2130968978, 2130969047, 2130969117, 2130969435, 2130969462};
    /**
     * `packageAttrs` is by far the longest array here. Its two smallest values sit at indexes 0
     * and 1, so the run of larger values starts at index 2.
     */
    public static final int[] packageAttrs = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968610, 2130968618, 2130968619, 2130968620, 2130968621, 2130968637, 2130968674, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968699, 2130968700, 2130968713, 2130968720, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968769, 2130968770, 2130968776, 2130968799, 2130968846, 2130968851, 2130968852, 2130968857, 2130968859, 2130968874, 2130968875, 2130968879, 2130968880, 2130968882, 2130968998, 2130969011, 2130969119, 2130969120, 2130969121, 2130969122, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969265, 2130969266, 2130969267, 2130969284, 2130969286, 2130969312, 2130969314, 2130969315, 2130969316, 2130969332, 2130969335, 2130969337, 2130969338, 2130969363, 2130969364, 2130969401, 2130969446, 2130969448, 2130969449, 2130969450, 2130969452, 2130969453, 2130969454, 2130969455, 2130969458, 2130969459, 2130969487, 2130969488, 2130969489, 2130969490, 2130969538, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557};
    public static final int[] privateAttrs = {2130968646, 2130968656, 2130968658, 2130969176, 2130969249};
    public static final int[] protectedAttrs = {2130968654, 2130968883, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968993};
    /**
     * `transientAttrs` and `protectedAttrs` share their first two values, then diverge at index 2.
     */
    public static final int[] transientAttrs = {2130968654, 2130968883, 2130969019, 2130969022, 2130969024, 2130969025, 2130969028, 2130969040, 2130969041, 2130969042, 2130969046, 2130969182};
    public static final int[] implementsAttrs = {16843840, 2130968654, 2130968665, 2130968666, 2130968667, 2130968668, 2130968670, 2130968671, 2130968672, 2130969339, 2130969342};
    public static final int[] attrsI = {2130968625};
    /**
     * `attrsJ` begins with 16843071, the only element of `forAttrs`, followed by 16843072 at index
     * 1.
     */
    public static final int[] attrsJ = {16843071, 16843072, 2130968703, 2130968704, 2130968705, 2130968707, 2130968708, 2130968709, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796};
    public static final int[] attrsK = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968716, 2130968717, 2130968719, 2130968721, 2130968722, 2130968723, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968736, 2130968737, 2130968738, 2130968740, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968896, 2130968991, 2130969002, 2130969007, 2130969323, 2130969339, 2130969342, 2130969347, 2130969460, 2130969463};
    public static final int[] attrsY = {2130968715, 2130968732, 2130968733, 2130968734, 2130969354, 2130969356};
    public static final int[] attrsF0 = {2130968753, 2130968754, 2130968797, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130969327, 2130969329, 2130969382, 2130969475, 2130969476, 2130969486};
    public static final int[] attrsG0 = {2130969055, 2130969056};
    public static final int[] attrsH0 = {16843173, 16843551, 2130968626};
    public static final int[] attrsI0 = {16843015, 2130968695, 2130968701, 2130968702};
    public static final int[] attrsJ0 = {2130969045, 2130969380};
    public static final int[] attrsK0 = {16842931, 2130969052, 2130969053, 2130969054, 2130969099, 2130969108, 2130969109};
    public static final int[] attrsL0 = {2130968634, 2130968635, 2130968659, 2130968755, 2130968868, 2130968983, 2130969362, 2130969466};
    public static final int[] attrsM0 = {2130968883, 2130968914, 2130968991, 2130969347, 2130969352};
    public static final int[] attrsN0 = {2130968663, 2130968664};
    public static final int[] attrsQ0 = {2130968654, 2130968655, 2130968673, 2130968883, 2130968896, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968991, 2130969000, 2130969178, 2130969307, 2130969323, 2130969339, 2130969342, 2130969347, 2130969508};
    /**
     * `attrsF0Upper` holds one value, the same as `attrsN0[0]`. Being a different array, an index
     * valid for `attrsN0` (0 or 1) is only valid here if it is 0.
     */
    public static final int[] attrsF0Upper = {2130968663};
    public static final int[] attrsH0Upper = {2130969036, 2130969118};
    public static final int[] attrsK0Upper = {2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976};
    public static final int[] attrsL0Upper = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968969, 2130968977, 2130968978, 2130968979, 2130969506};
    public static final int[] attrsM0Upper = {16843017, 16843264, 2130968980};
    public static final int[] attrsQ0Upper = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrsR0 = {16843173, 16844052};
    public static final int[] attrsS0 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968856, 2130968858, 2130969181, 2130969346};
    public static final int[] attrsT0 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrsU0 = {16843436, 16843437};
    public static final int[] attrsV0 = {2130968647, 2130968648, 2130968649, 2130968650};
    public static final int[] attrsW0 = {2130969153, 2130969154, 2130969155, 2130969156, 2130969157};
    /**
     * `attrsX0` has 20 entries; its first four values also open `attrsA1`.
     */
    public static final int[] attrsX0 = {16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968806, 2130968883, 2130969001, 2130969003, 2130969004, 2130969005, 2130969008, 2130969009, 2130969323, 2130969339, 2130969342, 2130969383, 2130969384};
    public static final int[] attrsQ1 = {2130968714, 2130969356};
    public static final int[] attrsR1 = {16843277, 2130968831, 2130968832, 2130968833, 2130968834, 2130969313, 2130969558, 2130969559, 2130969560};
    public static final int[] attrsA1 = {16843191, 16843192, 16843193, 16843194, 2130969020, 2130969029, 2130969030, 2130969037, 2130969038, 2130969042};
    public static final int[] attrsL1 = {16843237, 2130968706, 2130968716, 2130968718, 2130969323, 2130969339, 2130969342, 2130969377, 2130969383, 2130969384};
    public static final int[] attrsM1 = {2130968701, 2130969509};
    /**
     * `attrsP1` and `attrsK2Upper` each hold the single value that is also `attrsM1[1]`.
     */
    public static final int[] attrsP1 = {2130969509};
    public static final int[] attrsR1Upper = {2130969339, 2130969342};
    public static final int[] attrsU1 = {16844159, 2130969117};
    /**
     * `attrsX1` is `attrsU1` with 16842804 placed in front. The shared value 2130969117 therefore
     * sits at index 1 in `attrsU1` but at index 2 here, so an index taken from one array is wrong
     * for the other.
     */
    public static final int[] attrsX1 = {16842804, 16844159, 2130969117};
    public static final int[] attrsB2 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrsC2 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968627, 2130968785, 2130969008, 2130969009, 2130969250, 2130969345, 2130969491};
    public static final int[] attrsD2 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969306, 2130969385};
    public static final int[] attrsE2 = {16842964, 16842973, 16843039, 2130968883, 2130968985, 2130969019, 2130969021, 2130969023, 2130969024, 2130969025, 2130969026, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969039, 2130969042, 2130969182};
    public static final int[] attrsF2 = {16843126, 16843465, 2130969259};
    public static final int[] attrsG2 = {2130969374};
    public static final int[] attrsH2 = {2130969261, 2130969264};
    public static final int[] attrsI2 = {16842948, 16842987, 16842993, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130969051, 2130969322, 2130969361, 2130969367};
    public static final int[] attrsJ2 = {2130969015};
    public static final int[] attrsK2 = {2130968669};
    public static final int[] attrsM2 = {16842970, 16843039, 16843296, 16843364, 2130968743, 2130968777, 2130968836, 2130968984, 2130969010, 2130969048, 2130969310, 2130969311, 2130969330, 2130969331, 2130969386, 2130969391, 2130969540};
    public static final int[] attrsN2 = {2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811};
    public static final int[] attrsY2 = {2130969359, 2130969360};
    public static final int[] attrsZ2 = {16843039, 2130968608, 2130968630, 2130968651, 2130968883, 2130969174};
    public static final int[] attrsG2Upper = {16842930, 16843126, 16843131, 16843362, 2130969285};
    /**
     * `attrsH2Upper` duplicates `gotoAttrs` value for value. Changing one does not update the
     * other.
     */
    public static final int[] attrsH2Upper = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrsI2Upper = {16843161};
    public static final int[] attrsJ2Upper = {16843044, 16843045, 16843074, 2130969350, 2130969365, 2130969397, 2130969398, 2130969402, 2130969467, 2130969468, 2130969469, 2130969495, 2130969496, 2130969497};
    public static final int[] attrsK2Upper = {2130969509};
    public static final int[] attrsL2 = {16842754, 16842994, 16843087};
    /**
     * `attrsM2Upper` runs from 2130969405 to 2130969430 but skips 2130969427, so it has 25
     * entries, not 26. Because of the skip, 2130969428 is at index 22, not 23.
     */
    public static final int[] attrsM2Upper = {2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969428, 2130969429, 2130969430};
    /**
     * `attrsM3` has 16 entries: 12 values below 16845000 followed by 4 larger ones, in ascending
     * order.
     */
    public static final int[] attrsM3 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968970, 2130968978, 2130969435, 2130969462};
    /**
     * `attrsA3` includes 2130969339 and 2130969342, a pair that also appears in `implementsAttrs`,
     * `attrsK`, `attrsQ0`, `attrsX0`, `attrsL1` and on its own as `attrsR1Upper`.
     */
    public static final int[] attrsA3 = {16842906, 16843088, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968987, 2130968988, 2130968989, 2130968990, 2130968994, 2130968995, 2130968996, 2130968997, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969339, 2130969342, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373};
    public static final int[] attrsX4 = {16842804, 2130968894, 2130968895};
    public static final int[] attrsB4 = {16842927, 16843072, 2130968696, 2130968751, 2130968752, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130969134, 2130969135, 2130969175, 2130969182, 2130969243, 2130969244, 2130969285, 2130969387, 2130969388, 2130969389, 2130969475, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484};
    public static final int[] attrsC4 = {16842752, 16842970, 2130969262, 2130969263, 2130969464};
    public static final int[] attrsD4 = {16842964, 2130968654, 2130968655};
    /**
     * `attrsE4` holds one value, at index 0; the same value appears in `attrsS0` and `attrsI2`.
     */
    public static final int[] attrsE4 = {16842948};
    /**
     * `attrsF4` has three entries, indexes 0 to 2. Its first value is also the only value below
     * 16843000 in `thisAttrs`, and it appears in `attrsB2` and `attrsC2` as well.
     */
    public static final int[] attrsF4 = {16842960, 16842994, 16842995};
}
