/*
 * Holds a fixed table of several hundred small int positions and well over a hundred int arrays of
 * large ids, all public static final and all set once by the static initializer at the end of the
 * class. There are no methods and no instance state, so every use is a plain field read from other
 * code, and the first such read runs class initialization before any value can be seen. Many of
 * the int fields form runs whose values climb by one in name order, some with gaps, and a run's
 * top value often sits just under the length of the array declared before its first name. Nothing
 * in the class itself ties any position to any array, so a position only means something next to
 * the array it is used on.
 */
package com.google.android.material;

/**
 * Styleable attribute indices and the attribute id arrays they index into.
 */
public abstract class l {
  /**
   * Declared without an initializer, so this is a blank final that the static block sets, and it
   * is not a compile-time constant. Other classes therefore read it at run time instead of copying
   * its value into their own code, and a changed value here reaches them without recompiling them.
   * The same holds for every field declared below, arrays included.
   */
  public static final int A0;

  public static final int A1;

  public static final int A2;

  public static final int A4;

  public static final int A5;

  public static final int A8;

  public static final int A9;

  public static final int B0;

  public static final int B1;

  public static final int B2;

  public static final int B4;

  public static final int B5;

  public static final int B6;

  public static final int B9;

  public static final int C0;

  public static final int C1;

  public static final int C4;

  public static final int C8;

  public static final int C9;

  public static final int D0;

  public static final int D1;

  public static final int D2;

  public static final int D4;

  public static final int D5;

  public static final int D9;

  public static final int E0;

  public static final int E1;

  public static final int E2;

  public static final int E4;

  public static final int E5;

  public static final int E8;

  public static final int E9;

  public static final int F0;

  public static final int F1;

  public static final int F4;

  public static final int F5;

  public static final int F6;

  public static final int F8;

  public static final int F9;

  public static final int G;

  public static final int G0;

  public static final int G1;

  public static final int G4;

  public static final int G7;

  public static final int G8;

  public static final int G9;

  public static final int H;

  public static final int H0;

  public static final int H1;

  public static final int H4;

  public static final int H8;

  public static final int H9;

  public static final int I;

  public static final int I0;

  public static final int I1;

  public static final int I5;

  public static final int I6;

  public static final int I7;

  public static final int I8;

  public static final int I9;

  public static final int J;

  public static final int J0;

  public static final int J1;

  public static final int J4;

  public static final int J5;

  public static final int J7;

  public static final int J8;

  public static final int J9;

  public static final int K;

  public static final int K0;

  public static final int K1;

  public static final int K3;

  public static final int K4;

  public static final int K5;

  public static final int K7;

  public static final int K8;

  public static final int K9;

  public static final int L;

  public static final int L0;

  public static final int L1;

  public static final int L3;

  public static final int L4;

  public static final int L5;

  public static final int L8;

  public static final int L9;

  public static final int M;

  public static final int M0;

  public static final int M1;

  public static final int M3;

  public static final int M4;

  public static final int M5;

  public static final int M6;

  public static final int M7;

  public static final int M8;

  public static final int M9;

  public static final int N;

  public static final int N0;

  public static final int N1;

  public static final int N3;

  public static final int N4;

  public static final int N6;

  public static final int N7;

  public static final int N8;

  public static final int N9;

  public static final int O;

  public static final int O0;

  public static final int O1;

  public static final int O3;

  public static final int O4;

  public static final int O6;

  public static final int O7;

  public static final int O8;

  public static final int O9;

  public static final int P;

  public static final int P0;

  public static final int P1;

  public static final int P4;

  public static final int P6;

  public static final int P7;

  public static final int P8;

  public static final int P9;

  public static final int Q;

  public static final int Q0;

  public static final int Q1;

  public static final int Q4;

  public static final int Q6;

  public static final int Q7;

  public static final int Q8;

  public static final int Q9;

  public static final int R;

  public static final int R0;

  public static final int R3;

  public static final int R4;

  public static final int R6;

  public static final int R7;

  public static final int R8;

  public static final int R9;

  public static final int S;

  public static final int S0;

  public static final int S2;

  public static final int S3;

  public static final int S4;

  public static final int S6;

  public static final int S7;

  public static final int S8;

  public static final int S9;

  public static final int T;

  public static final int T0;

  public static final int T1;

  public static final int T2;

  public static final int T3;

  public static final int T6;

  public static final int T7;

  public static final int T8;

  public static final int T9;

  public static final int U;

  public static final int U1;

  public static final int U3;

  public static final int U4;

  public static final int U6;

  public static final int U7;

  public static final int U8;

  public static final int U9;

  public static final int V;

  public static final int V1;

  public static final int V2;

  public static final int V3;

  public static final int V4;

  public static final int V6;

  public static final int V7;

  public static final int V8;

  public static final int V9;

  public static final int W;

  public static final int W2;

  public static final int W3;

  public static final int W4;

  public static final int W7;

  public static final int W8;

  public static final int W9;

  public static final int X;

  public static final int X0;

  public static final int X1;

  public static final int X2;

  public static final int X3;

  public static final int X4;

  public static final int X5;

  public static final int X6;

  public static final int X7;

  public static final int X8;

  public static final int X9;

  public static final int Y;

  public static final int Y1;

  public static final int Y2;

  public static final int Y4;

  public static final int Y5;

  public static final int Y6;

  public static final int Y7;

  public static final int Y8;

  public static final int Z;

  public static final int Z0;

  public static final int Z2;

  public static final int Z3;

  public static final int Z4;

  public static final int Z5;

  public static final int Z6;

  public static final int Z7;

  public static final int Z8;

  public static final int Z9;

  public static final int a0;

  public static final int a2;

  public static final int a3;

  public static final int a4;

  public static final int a5;

  public static final int a6;

  public static final int a7;

  public static final int a8;

  public static final int a9;

  public static final int aa;

  public static final int b0;

  public static final int b2;

  public static final int b3;

  public static final int b4;

  public static final int b5;

  public static final int b6;

  public static final int b7;

  public static final int b8;

  public static final int b9;

  public static final int ba;

  public static final int c0;

  public static final int c1;

  public static final int c2;

  public static final int c3;

  public static final int c4;

  public static final int c5;

  public static final int c7;

  public static final int c8;

  public static final int c9;

  public static final int d0;

  public static final int d1;

  public static final int d3;

  public static final int d4;

  public static final int d5;

  public static final int d6;

  public static final int d7;

  public static final int d8;

  public static final int d9;

  public static final int e0;

  public static final int e1;

  public static final int e2;

  public static final int e3;

  public static final int e4;

  public static final int e6;

  public static final int e7;

  public static final int e8;

  public static final int e9;

  public static final int f0;

  public static final int f1;

  public static final int f2;

  public static final int f3;

  public static final int f4;

  public static final int f5;

  public static final int f6;

  public static final int f7;

  public static final int f8;

  public static final int f9;

  public static final int g0;

  public static final int g1;

  public static final int g2;

  public static final int g3;

  public static final int g4;

  public static final int g5;

  public static final int g6;

  public static final int g8;

  public static final int g9;

  public static final int h1;

  public static final int h2;

  public static final int h3;

  public static final int h4;

  public static final int h5;

  public static final int h6;

  public static final int h7;

  public static final int h8;

  public static final int h9;

  public static final int i0;

  public static final int i1;

  public static final int i2;

  public static final int i3;

  public static final int i4;

  public static final int i5;

  public static final int i6;

  public static final int i7;

  public static final int i8;

  public static final int i9;

  public static final int j0;

  public static final int j1;

  public static final int j2;

  public static final int j3;

  public static final int j4;

  public static final int j5;

  public static final int j6;

  public static final int j7;

  public static final int j8;

  public static final int j9;

  public static final int k0;

  public static final int k1;

  public static final int k2;

  public static final int k4;

  public static final int k5;

  public static final int k6;

  public static final int k7;

  public static final int k8;

  public static final int k9;

  public static final int l;

  public static final int l0;

  public static final int l1;

  public static final int l2;

  public static final int l3;

  public static final int l4;

  public static final int l5;

  public static final int l6;

  public static final int l7;

  public static final int l8;

  public static final int l9;

  public static final int m;

  public static final int m0;

  public static final int m1;

  public static final int m2;

  public static final int m4;

  public static final int m5;

  public static final int m6;

  public static final int m8;

  public static final int m9;

  public static final int n;

  public static final int n0;

  public static final int n1;

  public static final int n2;

  public static final int n4;

  public static final int n5;

  public static final int n6;

  public static final int n9;

  public static final int o;

  public static final int o0;

  public static final int o1;

  public static final int o2;

  public static final int o4;

  public static final int o5;

  public static final int o6;

  public static final int o8;

  public static final int o9;

  public static final int p;

  public static final int p0;

  public static final int p1;

  public static final int p2;

  public static final int p4;

  public static final int p6;

  public static final int p7;

  public static final int p8;

  public static final int p9;

  public static final int q;

  public static final int q0;

  public static final int q1;

  public static final int q2;

  public static final int q3;

  public static final int q4;

  public static final int q6;

  public static final int q7;

  public static final int q8;

  public static final int q9;

  public static final int r;

  public static final int r1;

  public static final int r2;

  public static final int r3;

  public static final int r4;

  public static final int r6;

  public static final int r7;

  public static final int r8;

  public static final int r9;

  public static final int s;

  public static final int s1;

  public static final int s2;

  public static final int s3;

  public static final int s4;

  public static final int s5;

  public static final int s6;

  public static final int s7;

  public static final int s8;

  public static final int s9;

  public static final int t;

  public static final int t0;

  public static final int t1;

  public static final int t2;

  public static final int t5;

  public static final int t7;

  public static final int t8;

  public static final int t9;

  public static final int u0;

  public static final int u1;

  public static final int u2;

  public static final int u4;

  public static final int u7;

  public static final int u8;

  public static final int u9;

  public static final int v0;

  public static final int v1;

  public static final int v2;

  public static final int v4;

  public static final int v5;

  public static final int v7;

  public static final int v8;

  public static final int v9;

  public static final int w;

  public static final int w1;

  public static final int w2;

  public static final int w4;

  public static final int w5;

  public static final int w7;

  public static final int w8;

  public static final int w9;

  public static final int x;

  public static final int x0;

  public static final int x1;

  public static final int x2;

  public static final int x4;

  public static final int x7;

  public static final int x8;

  public static final int x9;

  public static final int y;

  public static final int y0;

  public static final int y1;

  public static final int y2;

  public static final int y7;

  public static final int y8;

  public static final int y9;

  public static final int z0;

  public static final int z1;

  public static final int z2;

  public static final int z4;

  public static final int z5;

  public static final int z8;

  public static final int z9;

  /**
   * The final modifier fixes only the reference, not the contents: every reader gets the same
   * array object, so a write to an element would be seen by every other reader. Reading at a
   * position equal to or past an array's length throws ArrayIndexOutOfBoundsException, so a
   * position is only usable on an array long enough for it.
   */
  public static final int[] a;

  public static final int[] b;

  public static final int[] c;

  public static final int[] d;

  public static final int[] e;

  public static final int[] f;

  public static final int[] g;

  public static final int[] h;

  public static final int[] i;

  public static final int[] j;

  public static final int[] k;

  public static final int[] u;

  public static final int[] v;

  public static final int[] z;

  public static final int[] A;

  public static final int[] B;

  public static final int[] C;

  public static final int[] D;

  public static final int[] E;

  public static final int[] F;

  public static final int[] h0;

  public static final int[] r0;

  public static final int[] s0;

  public static final int[] w0;

  public static final int[] U0;

  public static final int[] V0;

  public static final int[] W0;

  public static final int[] Y0;

  public static final int[] a1;

  public static final int[] b1;

  public static final int[] R1;

  public static final int[] S1;

  public static final int[] W1;

  public static final int[] Z1;

  public static final int[] d2;

  public static final int[] C2;

  public static final int[] F2;

  public static final int[] G2;

  public static final int[] H2;

  public static final int[] I2;

  public static final int[] J2;

  public static final int[] K2;

  public static final int[] L2;

  public static final int[] M2;

  public static final int[] N2;

  public static final int[] O2;

  public static final int[] P2;

  public static final int[] Q2;

  public static final int[] R2;

  public static final int[] U2;

  public static final int[] k3;

  public static final int[] m3;

  public static final int[] n3;

  public static final int[] o3;

  public static final int[] p3;

  public static final int[] t3;

  public static final int[] u3;

  public static final int[] v3;

  public static final int[] w3;

  public static final int[] x3;

  public static final int[] y3;

  public static final int[] z3;

  public static final int[] A3;

  public static final int[] B3;

  public static final int[] C3;

  public static final int[] D3;

  public static final int[] E3;

  public static final int[] F3;

  public static final int[] G3;

  public static final int[] H3;

  public static final int[] I3;

  public static final int[] J3;

  public static final int[] P3;

  public static final int[] Q3;

  public static final int[] Y3;

  public static final int[] t4;

  public static final int[] y4;

  public static final int[] I4;

  public static final int[] T4;

  public static final int[] e5;

  public static final int[] p5;

  public static final int[] q5;

  public static final int[] r5;

  public static final int[] u5;

  public static final int[] x5;

  public static final int[] y5;

  public static final int[] C5;

  public static final int[] G5;

  public static final int[] H5;

  public static final int[] N5;

  public static final int[] O5;

  public static final int[] P5;

  public static final int[] Q5;

  public static final int[] R5;

  public static final int[] S5;

  public static final int[] T5;

  public static final int[] U5;

  public static final int[] V5;

  public static final int[] W5;

  public static final int[] c6;

  public static final int[] t6;

  public static final int[] u6;

  public static final int[] v6;

  public static final int[] w6;

  public static final int[] x6;

  public static final int[] y6;

  public static final int[] z6;

  public static final int[] A6;

  public static final int[] C6;

  public static final int[] D6;

  public static final int[] E6;

  public static final int[] G6;

  public static final int[] H6;

  public static final int[] J6;

  public static final int[] K6;

  public static final int[] L6;

  public static final int[] W6;

  public static final int[] g7;

  public static final int[] m7;

  public static final int[] n7;

  public static final int[] o7;

  public static final int[] z7;

  public static final int[] A7;

  public static final int[] B7;

  public static final int[] C7;

  public static final int[] D7;

  public static final int[] E7;

  public static final int[] F7;

  public static final int[] H7;

  public static final int[] L7;

  public static final int[] n8;

  public static final int[] B8;

  public static final int[] D8;

  public static final int[] Y9;

  public static final int[] ca;

  public static final int[] da;

  public static final int[] ea;

  public static final int[] fa;

  public static final int[] ga;

  public static final int[] ha;

  public static final int[] ia;

  public static final int[] ja;

  public static final int[] ka;


  static {
    // Every field declared above must be assigned exactly once in this block, or the class does
    // not compile, so adding a field means adding its line here. A0 through S0 climb by one in
    // letter order from 3 to 21, and T0 then skips 22 to hold 23; within this run 0, 1, 2 and 22
    // do not occur, and Z0, which is 0, is not part of it.
    A0 = 3;
    // A1 continues the run that c1 opens at 0 and that climbs through the small letters to z1 at
    // 23: A1 is 24 and the capitals rise to N1 at 37, then O1 skips 38 to hold 39 and Q1 ends the
    // run at 41. The run covers 0 to 41 without 38, and its top value fits the 42 entries of b1.
    A1 = 24;
    // A2 at 22 and B2 at 23 close the run that e2 opens at 0 and that climbs by one per small
    // letter to z2 at 21. It has no gaps, spans 0 to 23, and so matches the 24 entries of d2.
    A2 = 22;
    // A4 to D4 hold 2 to 5 after z4 at 1, then E4 skips 6 and E4 to H4 hold 7 to 10. The run
    // covers 1 to 10 without 6 and never uses 0, and its top value of 10 fits the 11 entries of
    // y4.
    A4 = 2;
    // A5 at 1 and B5 at 2 follow z5 at 0, a run of three that matches the three entries of y5.
    A5 = 1;
    // A8 at 14 ends the run that o8 opens at 0: o8 to y8 climb from 0 to 10, z8 skips to 12 and A8
    // skips again to 14, so 11 and 13 are absent. The top value stays within the 16 entries of n8.
    A8 = 14;
    // A9 to X9 hold 48 to 73 in letter order, except that N9 is 61 and O9 jumps to 64, so 62 and
    // 63 do not occur. These are the top of the longest run in the class, which is traced at E8.
    A9 = 48;
    B0 = 4;
    B1 = 25;
    B2 = 23;
    B4 = 3;
    B5 = 2;
    // B6, like I6, is a lone 0, and each follows a single-entry array, A6 and H6 in turn, whose
    // only valid position is 0.
    B6 = 0;
    B9 = 49;
    C0 = 5;
    C1 = 26;
    C4 = 4;
    // C8 is a run of one with value 0, which is the only valid position in the single-entry B8.
    C8 = 0;
    C9 = 50;
    D0 = 6;
    D1 = 27;
    // D2 and E2 hold 0 and 1, a run of two that fits the two entries of C2.
    D2 = 0;
    D4 = 5;
    // D5, E5 and F5 hold 0, 1 and 2, which fits the three entries of C5.
    D5 = 0;
    D9 = 51;
    E0 = 7;
    E1 = 28;
    E2 = 1;
    E4 = 7;
    E5 = 1;
    // E8 opens the longest run at 0; F8 to Z8 then climb to 21, a9 to z9 go on from 22 to 47, and
    // A9 onward start at 48 and end at X9 with 73. With 62 and 63 skipped the run names 72
    // positions, and its top value is one below the 74 entries of D8. For example, m9 is 22 plus
    // the 12 letters from a to m, which gives 34.
    E8 = 0;
    E9 = 52;
    F0 = 8;
    F1 = 29;
    F4 = 8;
    F5 = 2;
    F6 = 0;
    F8 = 1;
    F9 = 53;
    // G to Z hold 0 to 19 in letter order, and the run goes on in a0 to g0 with 20 to 26, so it
    // names 27 positions with no gaps, matching the 27 entries of F. For instance, P is 9 because
    // P comes nine letters after G.
    G = 0;
    G0 = 9;
    G1 = 30;
    G4 = 9;
    // G7 is 0, the only position that the single entry of F7 allows.
    G7 = 0;
    G8 = 2;
    G9 = 54;
    H = 1;
    H0 = 10;
    H1 = 31;
    H4 = 10;
    H8 = 3;
    H9 = 55;
    I = 2;
    I0 = 11;
    I1 = 32;
    // I5 to M5 climb from 0 to 4, one per letter, and fit the five entries of H5.
    I5 = 0;
    I6 = 0;
    // I7, J7 and K7 hold 0 to 2, matching the three entries of H7.
    I7 = 0;
    I8 = 4;
    I9 = 56;
    J = 3;
    J0 = 12;
    J1 = 33;
    // J4 to S4 hold 0 to 9 with no gaps, ten values that match the ten entries of I4.
    J4 = 0;
    J5 = 1;
    J7 = 1;
    J8 = 5;
    J9 = 57;
    K = 4;
    K0 = 13;
    K1 = 34;
    // K3 to O3 hold 0 to 4, matching the five entries of J3.
    K3 = 0;
    K4 = 1;
    K5 = 2;
    K7 = 2;
    K8 = 6;
    K9 = 58;
    L = 5;
    L0 = 14;
    L1 = 35;
    L3 = 1;
    L4 = 2;
    L5 = 3;
    L8 = 7;
    L9 = 59;
    M = 6;
    M0 = 15;
    M1 = 36;
    M3 = 2;
    M4 = 3;
    M5 = 4;
    // M6 to V6 hold 0 to 9, a full run for the ten entries of L6.
    M6 = 0;
    // M7 to Z7 climb from 0 to 13, and every value is below the 27 entries of L7; the small-letter
    // names that come next, a7 onward, do not carry on at 14 but start again at 3.
    M7 = 0;
    M8 = 8;
    M9 = 60;
    N = 7;
    N0 = 16;
    N1 = 37;
    N3 = 3;
    N4 = 4;
    N6 = 1;
    N7 = 1;
    N8 = 9;
    N9 = 61;
    O = 8;
    O0 = 17;
    // N1 is 37 and O1 is 39, so position 38 belongs to no field of the run traced at A1.
    O1 = 39;
    O3 = 4;
    O4 = 5;
    O6 = 2;
    O7 = 2;
    O8 = 10;
    // O9 jumps from N9's 61 to 64, so 62 and 63 have no name in the E8 run, although D8, with 74
    // entries, still has entries at those two positions.
    O9 = 64;
    P = 9;
    P0 = 18;
    P1 = 40;
    P4 = 6;
    P6 = 3;
    P7 = 3;
    P8 = 11;
    P9 = 65;
    Q = 10;
    Q0 = 19;
    Q1 = 41;
    Q4 = 7;
    Q6 = 4;
    Q7 = 4;
    Q8 = 12;
    Q9 = 66;
    R = 11;
    R0 = 20;
    // R3 to X3 hold 0 to 6, one per letter, matching the seven entries of Q3.
    R3 = 0;
    R4 = 8;
    R6 = 5;
    R7 = 5;
    R8 = 13;
    R9 = 67;
    S = 12;
    S0 = 21;
    // S2 and T2 hold 0 and 1, the two positions of R2.
    S2 = 0;
    S3 = 1;
    S4 = 9;
    S6 = 6;
    S7 = 6;
    S8 = 14;
    S9 = 68;
    T = 13;
    T0 = 23;
    // T1, U1 and V1 hold 0 to 2, matching the three entries of S1.
    T1 = 0;
    T2 = 1;
    T3 = 2;
    T6 = 7;
    T7 = 7;
    T8 = 15;
    T9 = 69;
    U = 14;
    U1 = 1;
    U3 = 3;
    // U4 to Z4 hold 0 to 5; a4 then starts again at 1 instead of going on to 6, so these capital
    // names and the small-letter names after them are separate runs.
    U4 = 0;
    U6 = 8;
    U7 = 8;
    U8 = 16;
    U9 = 70;
    V = 15;
    V1 = 2;
    // V2 to Z2 hold 0 to 4, then a2, b2 and c2 start again at 0 to 2, and those three fit the
    // three entries of Z1.
    V2 = 0;
    V3 = 4;
    V4 = 1;
    V6 = 9;
    V7 = 9;
    V8 = 17;
    V9 = 71;
    W = 16;
    W2 = 1;
    W3 = 5;
    W4 = 2;
    W7 = 10;
    W8 = 18;
    W9 = 72;
    X = 17;
    // X0 is 3 and stands alone, while x0, y0 and z0 hold 0 to 2; Java names are case-sensitive, so
    // names that differ only in letter case are separate fields with unrelated values, and getting
    // the case wrong quietly reads another number.
    X0 = 3;
    // X1 and Y1 hold 0 and 1, which fit the two entries of W1.
    X1 = 0;
    X2 = 2;
    X3 = 6;
    X4 = 3;
    // X5, Y5 and Z5 hold 0 to 2; a5 and b5 then jump to 6 and 7, and c5 and d5 to 11 and 12, so
    // the names after Z5 do not continue this run.
    X5 = 0;
    // X6 to b6 hold 0 to 4 across the change from capital to small letters, and all are below the
    // 11 entries of W6.
    X6 = 0;
    X7 = 11;
    X8 = 19;
    X9 = 73;
    Y = 18;
    Y1 = 1;
    Y2 = 3;
    Y4 = 4;
    Y5 = 1;
    Y6 = 1;
    Y7 = 12;
    Y8 = 20;
    Z = 19;
    Z0 = 0;
    Z2 = 4;
    // Z3 is 0, a3 to h3 hold 5 to 12, and i3 and j3 jump to 15 and 16, so 1 to 4, 13 and 14 have
    // no field in this stretch; every value is below the 22 entries of Y3.
    Z3 = 0;
    Z4 = 5;
    Z5 = 2;
    Z6 = 2;
    Z7 = 13;
    Z8 = 21;
    // Z9, aa and ba hold 0 to 2 and fit the three entries of Y9.
    Z9 = 0;
    a0 = 20;
    a2 = 0;
    a3 = 5;
    // a4 to p4 climb from 1 to 16, q4 skips to 19, and r4 and s4 reach 20 and 21, so 17 and 18 are
    // absent and 0 is not used by this run.
    a4 = 1;
    a5 = 6;
    a6 = 3;
    // a7 to d7 hold 3 to 6, e7 jumps to 9 and f7 holds 10; 7 and 8 are not named in this stretch.
    a7 = 3;
    // a8 to m8 hold 14 to 26 with no gaps, one per letter, so a8 and the capital A8 both hold 14.
    a8 = 14;
    a9 = 22;
    aa = 1;
    b0 = 21;
    b2 = 1;
    b3 = 6;
    b4 = 2;
    b5 = 7;
    b6 = 4;
    b7 = 4;
    b8 = 15;
    b9 = 23;
    ba = 2;
    c0 = 22;
    c1 = 0;
    c2 = 2;
    c3 = 7;
    c4 = 3;
    c5 = 11;
    c7 = 5;
    c8 = 16;
    c9 = 24;
    d0 = 23;
    d1 = 1;
    d3 = 8;
    d4 = 4;
    d5 = 12;
    // d6 to s6 hold 0 to 15 with no gaps, sixteen values that match the 16 entries of c6.
    d6 = 0;
    d7 = 6;
    d8 = 17;
    d9 = 25;
    e0 = 24;
    e1 = 2;
    e2 = 0;
    e3 = 9;
    e4 = 5;
    e6 = 1;
    e7 = 9;
    e8 = 18;
    e9 = 26;
    f0 = 25;
    f1 = 3;
    f2 = 1;
    f3 = 10;
    f4 = 6;
    // f5 to j5 hold 0 to 4, k5 skips 5 to hold 6, and l5 to o5 hold 7 to 10; the top value fits
    // the 11 entries of e5.
    f5 = 0;
    f6 = 2;
    f7 = 10;
    f8 = 19;
    f9 = 27;
    g0 = 26;
    g1 = 4;
    g2 = 2;
    g3 = 11;
    g4 = 7;
    g5 = 1;
    g6 = 3;
    g8 = 20;
    g9 = 28;
    h1 = 5;
    h2 = 3;
    h3 = 12;
    h4 = 8;
    h5 = 2;
    h6 = 4;
    // h7 to l7 hold 2 to 6, so 0 and 1 have no name in this run, and all its values are below the
    // 8 entries of g7.
    h7 = 2;
    h8 = 21;
    h9 = 29;
    // i0 to q0 hold 1 to 9, one per letter, and leave 0 unnamed; the top value fits the 10 entries
    // of h0.
    i0 = 1;
    i1 = 6;
    i2 = 4;
    i3 = 15;
    i4 = 9;
    i5 = 3;
    i6 = 5;
    i7 = 3;
    i8 = 22;
    i9 = 30;
    j0 = 2;
    j1 = 7;
    j2 = 5;
    j3 = 16;
    j4 = 10;
    j5 = 4;
    j6 = 6;
    j7 = 4;
    j8 = 23;
    j9 = 31;
    k0 = 3;
    k1 = 8;
    k2 = 6;
    k4 = 11;
    k5 = 6;
    k6 = 7;
    k7 = 5;
    k8 = 24;
    k9 = 32;
    // l to t hold 0 to 8, nine values that match the nine entries of k.
    l = 0;
    l0 = 4;
    l1 = 9;
    l2 = 7;
    // l3 is 0, the only position that the single entry of k3 allows.
    l3 = 0;
    l4 = 12;
    l5 = 7;
    l6 = 8;
    l7 = 6;
    l8 = 25;
    l9 = 33;
    m = 1;
    m0 = 5;
    m1 = 10;
    m2 = 8;
    m4 = 13;
    m5 = 8;
    m6 = 9;
    m8 = 26;
    m9 = 34;
    n = 2;
    n0 = 6;
    n1 = 11;
    n2 = 9;
    n4 = 14;
    n5 = 9;
    n6 = 10;
    n9 = 35;
    o = 3;
    o0 = 7;
    o1 = 12;
    o2 = 10;
    o4 = 15;
    o5 = 10;
    o6 = 11;
    o8 = 0;
    o9 = 36;
    p = 4;
    p0 = 8;
    p1 = 13;
    p2 = 11;
    p4 = 16;
    p6 = 12;
    // p7 to y7 hold 0 to 9 with no gaps, matching the ten entries of o7.
    p7 = 0;
    p8 = 1;
    p9 = 37;
    q = 5;
    q0 = 9;
    q1 = 14;
    q2 = 12;
    // q3, r3 and s3 hold 0 to 2, the three positions of p3.
    q3 = 0;
    q4 = 19;
    q6 = 13;
    q7 = 1;
    q8 = 2;
    q9 = 38;
    r = 6;
    r1 = 15;
    r2 = 13;
    r3 = 1;
    r4 = 20;
    r6 = 14;
    r7 = 2;
    r8 = 3;
    r9 = 39;
    s = 7;
    s1 = 16;
    s2 = 14;
    s3 = 2;
    s4 = 21;
    // s5 and t5 hold 0 and 1, the two positions of r5.
    s5 = 0;
    s6 = 15;
    s7 = 3;
    s8 = 4;
    s9 = 40;
    t = 8;
    // t0, u0 and v0 hold 0 to 2, and x0, y0 and z0 repeat the same three values; both trios are
    // below the five entries of s0 and the 24 entries of w0.
    t0 = 0;
    t1 = 17;
    t2 = 15;
    t5 = 1;
    t7 = 4;
    t8 = 5;
    t9 = 41;
    u0 = 1;
    u1 = 18;
    u2 = 16;
    // u4 to x4 hold 0 to 3, matching the four entries of t4.
    u4 = 0;
    u7 = 5;
    u8 = 6;
    u9 = 42;
    v0 = 2;
    v1 = 19;
    v2 = 17;
    v4 = 1;
    // v5 and w5 hold 0 and 1, matching the two entries of u5.
    v5 = 0;
    v7 = 6;
    v8 = 7;
    v9 = 43;
    // w, x and y hold 0 to 2, matching the three entries of v.
    w = 0;
    w1 = 20;
    w2 = 18;
    w4 = 2;
    w5 = 1;
    w7 = 7;
    w8 = 8;
    w9 = 44;
    x = 1;
    x0 = 0;
    x1 = 21;
    x2 = 19;
    x4 = 3;
    x7 = 8;
    x8 = 9;
    x9 = 45;
    y = 2;
    y0 = 1;
    y1 = 22;
    y2 = 20;
    y7 = 9;
    y8 = 10;
    y9 = 46;
    z0 = 2;
    z1 = 23;
    z2 = 21;
    z4 = 1;
    z5 = 0;
    z8 = 12;
    z9 = 47;
    // Each array is built from literals only and reads no other field, so moving its line relative
    // to the int assignments above changes no value. This one holds 29 ids, so its valid positions
    // are 0 to 28.
    a = new int[] {
        2130968654, 2130968661, 2130968662, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009,
        2130969010, 2130969091, 2130969114, 2130969115, 2130969147, 2130969276, 2130969284, 2130969290,
        2130969291, 2130969295, 2130969314, 2130969338, 2130969469, 2130969607, 2130969664, 2130969673,
        2130969674, 2130969807, 2130969811, 2130969960, 2130969974
    };
    // b and c each hold a single id, so 0 is their only valid position; b's id also opens G3, M2
    // and u6.
    b = new int[] {
        16842931
    };
    c = new int[] {
        16843071
    };
    // d has length 0, and so does z, so a read at any position throws
    // ArrayIndexOutOfBoundsException and a loop over either runs zero times.
    d = new int[] { };
    // Five of e's six ids also appear in a, in the same order; only its third id, at position 2,
    // is not in a.
    e = new int[] {
        2130968654, 2130968661, 2130968874, 2130969276, 2130969811, 2130969974
    };
    f = new int[] {
        2130969177, 2130969321
    };
    g = new int[] {
        16842994, 2130968729, 2130968732, 2130969457, 2130969458, 2130969602, 2130969743, 2130969751
    };
    // h and B7 hold the same six ids in the same order but are separate objects, so h == B7 is
    // false while Arrays.equals(h, B7) is true.
    h = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    // 16843161 is in both i and j and is the single entry of C7, yet it sits at position 1 in i
    // and at position 0 in j, so the same id does not mean the same position.
    i = new int[] {
        16842960, 16843161
    };
    j = new int[] {
        16843161, 16843849, 16843850, 16843851
    };
    k = new int[] {
        16842964, 16843919, 16844096, 2130969147, 2130969178, 2130969446, 2130969447, 2130969448,
        2130969797
    };
    u = new int[] {
        2130969788, 2130969789, 2130969793, 2130969794
    };
    v = new int[] {
        2130969442, 2130969443, 2130969444
    };
    z = new int[] { };
    A = new int[] {
        16843033, 2130969774, 2130969957, 2130969958
    };
    B = new int[] {
        16843074, 2130969951, 2130969952, 2130969953
    };
    // 16842804 opens C and also D, b1, C5, J6, K6, Y9 and da, so the same id sits at position 0 in
    // eight arrays, while the ids after it differ from array to array.
    C = new int[] {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    D = new int[] {
        16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130969127, 2130969128,
        2130969129, 2130969130, 2130969132, 2130969133, 2130969134, 2130969135, 2130969151, 2130969216,
        2130969252, 2130969261, 2130969366, 2130969450, 2130969855, 2130969921
    };
    E = new int[] {
        16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
        2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594,
        2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
        2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
        2130968611, 2130968612, 2130968618, 2130968621, 2130968622, 2130968623, 2130968624, 2130968645,
        2130968702, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968734, 2130968735,
        2130968819, 2130968830, 2130968887, 2130968889, 2130968892, 2130968894, 2130968895, 2130968896,
        2130968897, 2130968939, 2130968941, 2130968966, 2130969020, 2130969111, 2130969112, 2130969113,
        2130969117, 2130969122, 2130969140, 2130969141, 2130969144, 2130969145, 2130969146, 2130969290,
        2130969308, 2130969453, 2130969454, 2130969455, 2130969456, 2130969459, 2130969460, 2130969461,
        2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969635, 2130969636,
        2130969637, 2130969663, 2130969665, 2130969681, 2130969683, 2130969684, 2130969685, 2130969713,
        2130969716, 2130969717, 2130969718, 2130969761, 2130969762, 2130969819, 2130969884, 2130969886,
        2130969887, 2130969888, 2130969890, 2130969891, 2130969892, 2130969893, 2130969909, 2130969910,
        2130969977, 2130969978, 2130969980, 2130969981, 2130970029, 2130970043, 2130970044, 2130970045,
        2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052
    };
    F = new int[] {
        2130968643, 2130968655, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968671,
        2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679,
        2130968680, 2130968681, 2130969292, 2130969293, 2130969365, 2130969530, 2130969535, 2130969614,
        2130969616, 2130970027, 2130970028
    };
    h0 = new int[] {
        16843065, 2130969281, 2130969315, 2130969320, 2130969546, 2130969735, 2130969737, 2130969989,
        2130969992, 2130969999
    };
    r0 = new int[] {
        2130968620, 2130968663, 2130969147, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
        2130969201, 2130969202, 2130969285, 2130969541, 2130969606, 2130969627, 2130969629, 2130969630,
        2130969696
    };
    s0 = new int[] {
        16843072, 2130968995, 2130969332, 2130969722, 2130969730
    };
    w0 = new int[] {
        16843039, 16843040, 16843840, 2130968663, 2130968688, 2130968689, 2130968690, 2130968691,
        2130968692, 2130968694, 2130968695, 2130968696, 2130968697, 2130969268, 2130969477, 2130969478,
        2130969479, 2130969627, 2130969629, 2130969630, 2130969634, 2130969722, 2130969730, 2130969734
    };
    U0 = new int[] {
        2130968625
    };
    V0 = new int[] {
        2130969680, 2130969733
    };
    // W0 holds five of the seven consecutive ids 2130969011 to 2130969017 that W6 holds in full,
    // lacking 2130969013 and 2130969016, so 2130969014 is at position 10 in W0 but at position 3
    // in W6.
    W0 = new int[] {
        16843071, 16843072, 2130968745, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751,
        2130969011, 2130969012, 2130969014, 2130969015, 2130969017
    };
    Y0 = new int[] {
        2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760,
        2130968761, 2130968762, 2130968763
    };
    a1 = new int[] {
        16843016, 2130968816, 2130968817, 2130968818
    };
    b1 = new int[] {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968822, 2130968823,
        2130968827, 2130968828, 2130968831, 2130968832, 2130968833, 2130968835, 2130968836, 2130968837,
        2130968838, 2130968839, 2130968840, 2130968841, 2130968846, 2130968847, 2130968848, 2130968850,
        2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130969164,
        2130969282, 2130969296, 2130969300, 2130969699, 2130969722, 2130969730, 2130969740, 2130969911,
        2130969926
    };
    R1 = new int[] {
        2130968821, 2130968842, 2130968843, 2130968844, 2130969719, 2130969752, 2130969753
    };
    S1 = new int[] {
        2130969316, 2130969318, 2130969319
    };
    W1 = new int[] {
        2130968863, 2130968866
    };
    Z1 = new int[] {
        2130968864, 2130969508, 2130969720
    };
    d2 = new int[] {
        2130968878, 2130968879, 2130968880, 2130969018, 2130969180, 2130969181, 2130969182, 2130969183,
        2130969184, 2130969185, 2130969186, 2130969187, 2130969195, 2130969263, 2130969534, 2130969707,
        2130969709, 2130969798, 2130969960, 2130969962, 2130969963, 2130969970, 2130969973, 2130969976
    };
    C2 = new int[] {
        2130969380, 2130969381
    };
    F2 = new int[] {
        16843173, 16843551, 16844359, 2130968626, 2130969361
    };
    G2 = new int[] {
        16843015, 2130968726, 2130968736, 2130968737
    };
    H2 = new int[] {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
        16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968634,
        2130968683, 2130968684, 2130968685, 2130968815, 2130969000, 2130969001, 2130969126, 2130969232,
        2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
        2130969241, 2130969242, 2130969243, 2130969244, 2130969246, 2130969247, 2130969248, 2130969249,
        2130969250, 2130969272, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
        2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395,
        2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
        2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411,
        2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419,
        2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427,
        2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436,
        2130969437, 2130969440, 2130969445, 2130969596, 2130969597, 2130969643, 2130969650, 2130969656,
        2130969675, 2130969676, 2130969677, 2130970002, 2130970004, 2130970006, 2130970034
    };
    I2 = new int[] {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
        16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
        16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968683, 2130968684, 2130968685,
        2130968815, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968997, 2130969000,
        2130969001, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
        2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969246, 2130969247,
        2130969248, 2130969249, 2130969250, 2130969272, 2130969374, 2130969382, 2130969383, 2130969384,
        2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392,
        2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400,
        2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408,
        2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416,
        2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424,
        2130969425, 2130969426, 2130969427, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433,
        2130969434, 2130969435, 2130969436, 2130969437, 2130969440, 2130969441, 2130969445
    };
    J2 = new int[] {
        2130969003, 2130969655
    };
    // H2 and K2 share their first thirteen ids, positions 0 to 12, and differ from position 13 on:
    // H2 holds 16843551 there while K2 holds 16843189, so a position above 12 picks different ids
    // in the two arrays.
    K2 = new int[] {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130968631, 2130968634, 2130968683, 2130968684, 2130968685, 2130968815, 2130968996, 2130969000,
        2130969001, 2130969109, 2130969126, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
        2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
        2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969272, 2130969382, 2130969383,
        2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391,
        2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399,
        2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408,
        2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416,
        2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969424, 2130969425,
        2130969426, 2130969427, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434,
        2130969435, 2130969436, 2130969437, 2130969440, 2130969445, 2130969596, 2130969597, 2130969643,
        2130969650, 2130969656, 2130969677, 2130970004, 2130970006
    };
    L2 = new int[] {
        2130969360, 2130969796
    };
    M2 = new int[] {
        16842931, 2130969377, 2130969378, 2130969379, 2130969428, 2130969438, 2130969439
    };
    N2 = new int[] {
        2130968642, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969092,
        2130969093, 2130969094, 2130969543
    };
    O2 = new int[] {
        2130968640, 2130968641, 2130968682, 2130968886, 2130969131, 2130969267, 2130969760, 2130969932
    };
    P2 = new int[] {
        2130969147
    };
    Q2 = new int[] {
        2130968877, 2130969147, 2130969188, 2130969189, 2130969282, 2130969740, 2130969744
    };
    R2 = new int[] {
        2130968686, 2130968687
    };
    U2 = new int[] {
        16842766, 2130968663, 2130968664, 2130968701, 2130969147, 2130969164, 2130969203, 2130969204,
        2130969282, 2130969294, 2130969533, 2130969671, 2130969699, 2130969722, 2130969730, 2130969740,
        2130970022
    };
    // k3's only id is also the first entry of R2, at position 0 in both arrays.
    k3 = new int[] {
        2130968686
    };
    m3 = new int[] {
        2130969349, 2130969451
    };
    n3 = new int[] {
        2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259
    };
    o3 = new int[] {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969251, 2130969260, 2130969261, 2130969262,
        2130970011
    };
    p3 = new int[] {
        16843017, 16843264, 2130969265
    };
    t3 = new int[] {
        16842755, 16842960, 16842961
    };
    // u3 is t3 without its middle entry, so 16842961 is at position 2 in t3 but at position 1 in
    // u3.
    u3 = new int[] {
        16842755, 16842961
    };
    v3 = new int[] {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
        16844049, 16844050, 16844051
    };
    w3 = new int[] {
        16843173, 16844052
    };
    x3 = new int[] {
        2130968628, 2130968698, 2130968720, 2130969019, 2130969080, 2130969309, 2130969310, 2130969311,
        2130969312, 2130969625, 2130969701, 2130969702, 2130969704, 2130970036
    };
    y3 = new int[] {
        2130969477, 2130969478, 2130969479, 2130969627, 2130969629, 2130969630, 2130969632, 2130969634
    };
    z3 = new int[] {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130969084, 2130969266, 2130969596, 2130969598, 2130970002, 2130970004,
        2130970006
    };
    A3 = new int[] {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130969084, 2130969266, 2130969596, 2130969598, 2130970004, 2130970006, 2130970038,
        2130970039, 2130970040, 2130970041, 2130970042
    };
    B3 = new int[] {
        2130969084, 2130969126, 2130969266, 2130969358, 2130969598, 2130969643, 2130969645, 2130969646,
        2130969647, 2130969648, 2130969754, 2130970004
    };
    // C3 and A3 both have 21 entries and match through position 15; from position 16 on, C3 holds
    // 2130970037 to 2130970041 while A3 holds 2130970038 to 2130970042, so each tail position
    // picks an id one lower in C3.
    C3 = new int[] {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130969084, 2130969266, 2130969596, 2130969598, 2130970004, 2130970006, 2130970037,
        2130970038, 2130970039, 2130970040, 2130970041
    };
    D3 = new int[] {
        2130969266, 2130969598, 2130969599, 2130969600, 2130969617, 2130969619, 2130969620, 2130970008,
        2130970009, 2130970010, 2130970031, 2130970032, 2130970033
    };
    E3 = new int[] {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
        2130968683, 2130968684, 2130968685, 2130968815, 2130969000, 2130969001, 2130969272, 2130969382,
        2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390,
        2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398,
        2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406,
        2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414,
        2130969415, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423,
        2130969424, 2130969425, 2130969426, 2130969427, 2130969429, 2130969430, 2130969431, 2130969432,
        2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969440, 2130969445, 2130969532,
        2130969538, 2130969545, 2130969549
    };
    F3 = new int[] {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130969115, 2130969120, 2130969539, 2130969738
    };
    G3 = new int[] {
        16842931, 16842996, 16842997, 16843137
    };
    H3 = new int[] {
        2130969313, 2130969317, 2130969998
    };
    I3 = new int[] {
        16843436, 16843437
    };
    J3 = new int[] {
        2130968656, 2130968657, 2130968658, 2130968659, 2130968663
    };
    P3 = new int[] {
        2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485
    };
    Q3 = new int[] {
        16843296, 16843916, 2130969139, 2130969747, 2130969748, 2130969749, 2130969750
    };
    Y3 = new int[] {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664, 2130969028,
        2130969147, 2130969295, 2130969297, 2130969298, 2130969299, 2130969301, 2130969302, 2130969699,
        2130969722, 2130969730, 2130969799, 2130969800, 2130969975
    };
    t4 = new int[] {
        16842766, 2130968820, 2130969719, 2130969753
    };
    y4 = new int[] {
        16843277, 2130968663, 2130969097, 2130969098, 2130969099, 2130969100, 2130969612, 2130969682,
        2130970057, 2130970058, 2130970059
    };
    I4 = new int[] {
        16843191, 16843192, 16843193, 16843194, 2130969330, 2130969342, 2130969343, 2130969350,
        2130969351, 2130969356
    };
    T4 = new int[] {
        16843237, 2130968748, 2130968822, 2130968824, 2130968825, 2130968826, 2130968827, 2130969699,
        2130969722, 2130969730, 2130969790, 2130969799, 2130969800
    };
    e5 = new int[] {
        16843015, 2130968726, 2130968728, 2130968730, 2130968731, 2130968736, 2130968814, 2130968829,
        2130969166, 2130969173, 2130970024
    };
    p5 = new int[] {
        2130969791, 2130969792
    };
    q5 = new int[] {
        2130969116, 2130969118, 2130969119, 2130969121, 2130969367
    };
    r5 = new int[] {
        2130968736, 2130970024
    };
    // u5's two ids also appear side by side in w0, b1, U2, Y3, T4 and D8, among others, each time
    // at other positions than 0 and 1.
    u5 = new int[] {
        2130969722, 2130969730
    };
    x5 = new int[] {
        2130969936, 2130969937, 2130969938, 2130969939, 2130969993, 2130969994, 2130969995
    };
    y5 = new int[] {
        16843958, 16844159, 2130969450
    };
    // C5 and y5 differ only at position 0; positions 1 and 2 hold the same two ids in both.
    C5 = new int[] {
        16842804, 16844159, 2130969450
    };
    G5 = new int[] {
        2130968663, 2130968865, 2130969359
    };
    H5 = new int[] {
        2130969470, 2130969472, 2130969606, 2130969808, 2130969961
    };
    N5 = new int[] {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    O5 = new int[] {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968627, 2130969004,
        2130969301, 2130969302, 2130969615, 2130969736, 2130969983
    };
    P5 = new int[] {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969670, 2130969801
    };
    Q5 = new int[] {
        2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555
    };
    R5 = new int[] {
        2130968631, 2130968634, 2130969126, 2130969595, 2130969597, 2130969643, 2130969675, 2130969676,
        2130969677, 2130970004
    };
    S5 = new int[] {
        2130969618, 2130969621
    };
    T5 = new int[] {
        2130968637, 2130969081, 2130969374, 2130969556, 2130969596, 2130969741
    };
    U5 = new int[] {
        2130969101, 2130969375
    };
    V5 = new int[] {
        2130969852, 2130969853, 2130969854
    };
    W5 = new int[] {
        16843093, 16843097, 16843173, 2130969476, 2130969722
    };
    c6 = new int[] {
        2130968616, 2130968663, 2130969147, 2130969328, 2130969329, 2130969334, 2130969335, 2130969339,
        2130969340, 2130969341, 2130969353, 2130969354, 2130969355, 2130969356, 2130969364, 2130969540
    };
    t6 = new int[] {
        2130969275, 2130969337, 2130969542, 2130969627, 2130969632, 2130969634, 2130969722, 2130969730
    };
    u6 = new int[] {
        16842931, 16842964, 16842973, 16843039, 2130968704, 2130969118, 2130969119, 2130969137,
        2130969147, 2130969275, 2130969329, 2130969331, 2130969333, 2130969334, 2130969335, 2130969336,
        2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
        2130969352, 2130969354, 2130969356, 2130969357, 2130969540, 2130969722, 2130969730, 2130969802,
        2130969803, 2130969804, 2130969805, 2130969984
    };
    v6 = new int[] {
        2130968861, 2130969850
    };
    w6 = new int[] {
        2130968644, 2130969123, 2130969124, 2130969125, 2130969449, 2130969527, 2130969537, 2130969601,
        2130969610, 2130969623, 2130969700, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773,
        2130969985, 2130969986, 2130969987
    };
    x6 = new int[] {
        16843126, 16843465, 2130969624
    };
    y6 = new int[] {
        2130969787
    };
    z6 = new int[] {
        16842972, 16843551, 2130969416, 2130969596, 2130970034
    };
    // A6's only id is also the entry of Z1 at position 1.
    A6 = new int[] {
        2130969508
    };
    C6 = new int[] {
        2130969547, 2130970026
    };
    D6 = new int[] {
        2130969626, 2130969633
    };
    E6 = new int[] {
        16842948, 16842987, 16842993, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209,
        2130969376, 2130969698, 2130969759, 2130969775
    };
    G6 = new int[] {
        2130969322
    };
    H6 = new int[] {
        2130968693
    };
    J6 = new int[] {
        16842804, 16843087, 16843088, 2130968663, 2130969102, 2130969105, 2130969147, 2130969264,
        2130969283, 2130969606, 2130969799, 2130969800, 2130969959
    };
    K6 = new int[] {
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968632, 2130968633,
        2130968646, 2130968653, 2130968663, 2130968867, 2130968994, 2130969104, 2130969270, 2130969275,
        2130969283, 2130969303, 2130969373, 2130969678, 2130969679, 2130969710, 2130969711, 2130969712,
        2130969806, 2130969815, 2130970023, 2130970035
    };
    L6 = new int[] {
        2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969030, 2130969031, 2130969032,
        2130969033, 2130969034
    };
    W6 = new int[] {
        2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969722,
        2130969730, 2130969799, 2130969800
    };
    g7 = new int[] {
        16843039, 16843040, 16843840, 2130968663, 2130968688, 2130969022, 2130969722, 2130969730
    };
    m7 = new int[] {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969273, 2130969274, 2130969362, 2130969363,
        2130969548, 2130969933, 2130969934, 2130969935, 2130969940, 2130969941, 2130969942, 2130969946,
        2130969947, 2130969948, 2130969949, 2130969950, 2130969954, 2130969955, 2130969956, 2130969989,
        2130969990, 2130969991, 2130969996, 2130969997, 2130969998
    };
    n7 = new int[] {
        2130969756, 2130969757, 2130969758
    };
    o7 = new int[] {
        16843039, 2130968614, 2130968635, 2130968660, 2130968663, 2130968664, 2130969147, 2130969528,
        2130969722, 2130969730
    };
    z7 = new int[] {
        16842930, 16843126, 16843131, 16843362, 2130969664
    };
    // A7 ends with 2130969002, the id that opens ga, so that id is at position 1 in A7 and at
    // position 0 in ga.
    A7 = new int[] {
        16842960, 2130969002
    };
    B7 = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    C7 = new int[] {
        16843161
    };
    D7 = new int[] {
        2130969106
    };
    E7 = new int[] {
        16843044, 16843045, 16843074, 2130969742, 2130969768, 2130969817, 2130969818, 2130969820,
        2130969943, 2130969944, 2130969945, 2130969988, 2130970000, 2130970001
    };
    // F7's single id also closes e5 and r5, at position 10 and position 1 in turn.
    F7 = new int[] {
        2130970024
    };
    H7 = new int[] {
        16842754, 16842994, 16843087
    };
    L7 = new int[] {
        2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828,
        2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836,
        2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969844, 2130969845,
        2130969847, 2130969848, 2130969849
    };
    // n8 ends with four ids that also close D, but in D two other ids sit among them, so
    // 2130969252 and 2130969261 are at positions 12 and 13 in n8 but at 16 and 17 in D.
    n8 = new int[] {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130969252, 2130969261, 2130969855, 2130969921
    };
    B8 = new int[] {
        2130969916
    };
    D8 = new int[] {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968709, 2130968710,
        2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718,
        2130968719, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969082,
        2130969083, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
        2130969161, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969174,
        2130969175, 2130969179, 2130969277, 2130969278, 2130969279, 2130969280, 2130969286, 2130969287,
        2130969288, 2130969289, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969652,
        2130969653, 2130969654, 2130969667, 2130969668, 2130969669, 2130969722, 2130969730, 2130969780,
        2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969812, 2130969813,
        2130969814
    };
    Y9 = new int[] {
        16842804, 2130969162, 2130969163
    };
    ca = new int[] {
        16842927, 16843072, 2130968727, 2130968875, 2130968876, 2130969005, 2130969006, 2130969007,
        2130969008, 2130969009, 2130969010, 2130969469, 2130969471, 2130969529, 2130969540, 2130969604,
        2130969605, 2130969664, 2130969807, 2130969809, 2130969810, 2130969960, 2130969964, 2130969965,
        2130969966, 2130969967, 2130969968, 2130969969, 2130969971, 2130969972
    };
    da = new int[] {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968663, 2130969739
    };
    ea = new int[] {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840, 2130970002
    };
    fa = new int[] {
        16842960, 2130968652, 2130968998, 2130968999, 2130969142, 2130969375, 2130969593, 2130969643,
        2130969776, 2130970003, 2130970005
    };
    ga = new int[] {
        2130969002, 2130969692, 2130969693, 2130969694, 2130969695
    };
    ha = new int[] {
        16842752, 16842970, 2130969628, 2130969631, 2130969931
    };
    // ia's second and third ids, 2130968663 and 2130968664, also sit side by side in U2, Y3 and
    // o7.
    ia = new int[] {
        16842964, 2130968663, 2130968664
    };
    // ja's single id is also at position 0 in H2, I2, K2, E3 and E6, and at position 1 in F3.
    ja = new int[] {
        16842948
    };
    ka = new int[] {
        16842960, 16842994, 16842995
    };
  }
}
