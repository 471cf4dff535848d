/*
 * Draws a capsule-shaped row of tab titles with a coloured indicator that slides and resizes to
 * sit behind the selected tab. GohereTabRow turns each title into a TabTitle and hands them to
 * TabRow, which wraps a SubcomposeLayout in a bordered Surface. measureTabs composes the titles
 * twice: once to find the largest size and once to measure them for real. It then works out each
 * tab's left edge and width, and layoutTabs places the animated indicator first and the titles
 * over it. The row keeps no selection state of its own: the caller owns selectedIndex and must
 * update it from onClick.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.gohere.core.ui.common.theme.GohereTheme

/**
 * Tapping a title only reports its index through onClick, so the indicator moves only after the
 * caller passes a new selectedIndex.
 */
@Composable
fun GohereTabRow(
    titles: List<String>,
    selectedIndex: Int,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    TabRow(
        modifier = modifier,
        selectedTabIndex = selectedIndex,
    ) {
        // Each title gets a selected flag so its text colour can contrast with the indicator it
        // sits on.
        titles.forEachIndexed { index, title ->
            TabTitle(title, index, index == selectedIndex, onClick)
        }
    }
}

/**
 * Renders the styling defaults: a circular container with a 2dp primary border and a primary
 * indicator. Tabs share one width unless fixedTabWidth is false, and the indicator moves over
 * 250ms.
 */
@Composable
private fun TabRow(
    modifier: Modifier = Modifier,
    containerColor: Color = GohereTheme.colors.surface,
    indicatorColor: Color = GohereTheme.colors.primary,
    border: BorderStroke = BorderStroke(2.dp, GohereTheme.colors.primary),
    shape: Shape = CircleShape,
    tabIndicator: Shape = CircleShape,
    contentPadding: PaddingValues = PaddingValues(),
    animationSpec: AnimationSpec<Dp> = tween(durationMillis = 250, easing = FastOutSlowInEasing),
    fixedTabWidth: Boolean = true,
    selectedTabIndex: Int = 0,
    tabContent: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = containerColor,
        border = border,
    ) {
        // SubcomposeLayout lets the same content be composed more than once in a single measure
        // pass. It also lets the indicator be composed at layout time, once tab positions are
        // known.
        SubcomposeLayout(
            Modifier
                .padding(contentPadding)
                .selectableGroup()
        ) { constraints ->
            measureTabs(
                this,
                tabContent,
                constraints,
                fixedTabWidth,
                selectedTabIndex,
                animationSpec,
                indicatorColor,
                tabIndicator,
            )
        }
    }
}

/**
 * Needs at least one tab, because maxOf throws NoSuchElementException on an empty list.
 */
private fun measureTabs(
    subcomposeScope: SubcomposeMeasureScope,
    content: @Composable () -> Unit,
    constraints: Constraints,
    fixedTabWidth: Boolean,
    selectedTabIndex: Int,
    animationSpec: AnimationSpec<Dp>,
    indicatorColor: Color,
    tabIndicator: Shape,
): MeasureResult {
    // A first pass finds the widest and tallest tab so all tabs can share one size.
    val preCalculated = subcomposeScope.subcompose(RenderStage.PRE_CALCULATE_ITEM, content)
        .map { it.measure(constraints) }
    val tabCount = preCalculated.size
    val maxTabWidth = preCalculated.maxOf { it.width }
    val maxTabHeight = preCalculated.maxOf { it.height }

    // Uses a different slot id from the first pass, so the content is composed a second time and
    // the nodes measured earlier are not reused.
    val tabContentPlaceables = subcomposeScope.subcompose(RenderStage.ITEM, content).map {
        it.measure(
            if (fixedTabWidth) {
                // Pinning min and max width to the widest tab, and raising min height to the
                // tallest, makes every tab the same size.
                constraints.copy(minWidth = maxTabWidth, maxWidth = maxTabWidth, minHeight = maxTabHeight)
            } else {
                constraints
            }
        )
    }

    // Fixed-width example with tab widths 80, 120 and 100 px: every tab becomes 120 px wide, with
    // lefts at 0, 120 and 240. Without fixed width the lefts are 0, 80 and 200, found by summing
    // the widths of the earlier tabs.
    val tabPositions = tabContentPlaceables.mapIndexed { index, placeable ->
        val tabWidth = if (fixedTabWidth) maxTabWidth else placeable.width
        val left = if (fixedTabWidth) {
            index * maxTabWidth
        } else {
            tabContentPlaceables.take(index).sumOf { it.width }
        }
        with(subcomposeScope) { TabPosition(left.toDp(), tabWidth.toDp()) }
    }

    val itemWidth = if (fixedTabWidth) {
        tabCount * maxTabWidth
    } else {
        tabContentPlaceables.sumOf { it.width }
    }
    // The row is as tall as the tallest tab. In non-fixed mode, shorter tabs keep their own height
    // and sit at the top.
    return subcomposeScope.layout(itemWidth, maxTabHeight) {
        layoutTabs(
            this,
            subcomposeScope,
            tabContentPlaceables,
            tabPositions,
            selectedTabIndex,
            animationSpec,
            maxTabHeight,
            indicatorColor,
            tabIndicator,
            itemWidth,
            fixedTabWidth,
            maxTabWidth,
        )
    }
}

/**
 * measureTabs passes its total row width as layoutWidth and maxTabWidth as itemWidth, so itemWidth
 * here is the width of one tab.
 */
private fun layoutTabs(
    layoutScope: Placeable.PlacementScope,
    subcomposeScope: SubcomposeMeasureScope,
    tabContentPlaceables: List<Placeable>,
    tabLefts: List<TabPosition>,
    selectedTabIndex: Int,
    animationSpec: AnimationSpec<Dp>,
    tabHeight: Int,
    indicatorColor: Color,
    tabIndicator: Shape,
    layoutWidth: Int,
    fixedTabWidth: Boolean,
    itemWidth: Int,
) {
    // The indicator is drawn behind the tabs and slides to the selected one.
    subcomposeScope.subcompose(RenderStage.INDICATOR) {
        // selectedTabIndex must be a valid tab index, or this list lookup throws.
        Box(
            Modifier
                .tabIndicator(tabLefts[selectedTabIndex], animationSpec)
                .fillMaxWidth()
                .height(with(subcomposeScope) { tabHeight.toDp() })
                .background(indicatorColor, tabIndicator)
        )
    }.forEach {
        with(layoutScope) {
            // The indicator box always spans the whole row. Its modifier then narrows it and
            // shifts it to the selected tab.
            it.measure(Constraints.fixed(layoutWidth, tabHeight)).placeRelative(0, 0)
        }
    }

    // Titles are placed after the indicator, and later placements draw on top, so the text stays
    // visible over it.
    tabContentPlaceables.forEachIndexed { index, placeable ->
        val offset = if (fixedTabWidth) {
            // Because itemWidth is maxTabWidth, these offsets match the left values stored in
            // tabPositions.
            index * itemWidth
        } else {
            tabContentPlaceables.take(index).sumOf { it.width }
        }
        with(layoutScope) {
            placeable.placeRelative(offset, 0)
        }
    }
}

/**
 * Animates the width and left offset separately toward the target tab. Both use the same spec, so
 * the indicator stretches and slides at the same time when the selection changes.
 */
private fun Modifier.tabIndicator(
    tabPosition: TabPosition,
    animationSpec: AnimationSpec<Dp>,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicator"
    }
) {
    val currentTabWidth by animateDpAsState(
        targetValue = tabPosition.width,
        animationSpec = animationSpec,
        label = "currentTabWidth",
    )
    val indicatorOffset by animateDpAsState(
        targetValue = tabPosition.left,
        animationSpec = animationSpec,
        label = "indicatorOffset",
    )
    // wrapContentSize aligns the inner box to the start, so the offset counts from the row's left
    // edge. The width then limits the box to the tab's animated width.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset { IntOffset(indicatorOffset.roundToPx(), 0) }
        .width(currentTabWidth)
        .fillMaxHeight()
}

/**
 * The 16dp padding is part of the measured tab size, so it counts toward the widest and tallest
 * tab. The ripple is turned off by passing a null indication.
 */
@Composable
private fun TabTitle(
    title: String,
    index: Int,
    selected: Boolean,
    onClick: (Int) -> Unit,
) {
    Text(
        text = title,
        modifier = Modifier
            .wrapContentWidth(Alignment.CenterHorizontally)
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick(index) },
            ),
        color = if (selected) GohereTheme.colors.onPrimary else GohereTheme.colors.onSurface,
        style = GohereTheme.typography.label,
    )
}
