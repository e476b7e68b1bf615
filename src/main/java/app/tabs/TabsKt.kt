/*
 * Renders lists of data items as Material tab rows. The generic builders wrap each item in a
 * PaddedTabRow and record each tab's measured width, in whole dp, into a remembered snapshot list.
 * They hand that list to a caller-supplied indicator along with Material's tab positions, so an
 * indicator can size itself from real tab widths. ScrollableTabRow goes through Material's
 * scrolling row, while ScrollableTabRowContent goes through Material's fixed TabRow.
 */
package app.tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow as MaterialScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow as MaterialTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.SelectedTabColor
import app.theme.UnselectedTabColor
import kotlinx.collections.immutable.ImmutableList

/**
 * Default minimum height that PaddedTabRow applies to each tab through defaultMinSize.
 */
val TabRowHeight = 48.dp

/**
 * Delegates to Material's scrollable tab row: the elevation argument is passed on as edge padding,
 * and content becomes the divider. The default indicator reads tabPositions[selectedIndex], so
 * selectedIndex must be a valid tab index.
 */
@Composable
fun TabRow(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    selectedColor: Color = MaterialTheme.colors.surface,
    unselectedColor: Color = MaterialTheme.colors.primarySurface,
    elevation: Dp = TabRowEdgePadding,
    indicator: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedIndex]))
    },
    content: @Composable () -> Unit = { TabRowDefaults.Divider() },
    tabs: @Composable () -> Unit,
) {
    // selectedColor becomes the row background, and unselectedColor becomes the content colour
    // that tabs inherit.
    MaterialScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        backgroundColor = selectedColor,
        contentColor = unselectedColor,
        edgePadding = elevation,
        indicator = indicator,
        divider = content,
        tabs = tabs,
    )
}

/**
 * Builds one PaddedTabRow per item of tabsData inside TabRow and passes tabContent both the item
 * and its selected flag. The indicator also receives tabStates, whose entries stay at TabState(0)
 * until each tab has been measured.
 */
@Composable
fun <T> ScrollableTabRow(
    tabsData: ImmutableList<T>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    padding: Dp = TabHorizontalPadding,
    indicator: @Composable (List<TabPosition>, SnapshotStateList<TabState>) -> Unit = { tabPositions, _ ->
        TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedIndex]))
    },
    tabContent: @Composable (T, Boolean) -> Unit,
) {
    // Read during composition because the onSizeChanged callback cannot read composition locals,
    // and it needs density to convert pixels to dp.
    val density = LocalDensity.current
    // The remembered list is keyed on the tab count, so it is rebuilt when tabsData changes size.
    val tabStates = rememberTabStates(tabsData.size)
    // Each tab's width is stored as whole dp. For example, a 301 px tab at density 2.0 is 150.5
    // dp, and toInt truncates it to TabState(150).
    TabRow(
        selectedIndex = selectedIndex,
        modifier = modifier,
        indicator = { tabPositions -> indicator(tabPositions, tabStates) },
        tabs = {
            tabsData.forEachIndexed { index, item ->
                PaddedTabRow(
                    selected = index == selectedIndex,
                    onClick = { onTabClick(index) },
                    modifier = Modifier.onSizeChanged { size ->
                        tabStates[index] = TabState(with(density) { size.width.toDp() }.value.toInt())
                    },
                    horizontalPadding = padding,
                ) {
                    tabContent(item, index == selectedIndex)
                }
            }
        },
    )
}

/**
 * Takes the same inputs as TabRow apart from edge padding, but delegates to Material's fixed
 * TabRow, which shares the row width among the tabs instead of scrolling.
 */
@Composable
fun ScrollingTabRowWithIndicator(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    selectedColor: Color = MaterialTheme.colors.surface,
    unselectedColor: Color = MaterialTheme.colors.primarySurface,
    divider: @Composable () -> Unit = { TabRowDefaults.Divider() },
    indicator: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedIndex]))
    },
    tabs: @Composable () -> Unit,
) {
    MaterialTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        backgroundColor = selectedColor,
        contentColor = unselectedColor,
        indicator = indicator,
        divider = divider,
        tabs = tabs,
    )
}

/**
 * Counterpart of ScrollableTabRow built on ScrollingTabRowWithIndicator. tabContent receives only
 * the item, not the selected flag, and tabs keep PaddedTabRow's default horizontal padding.
 */
@Composable
fun <T> ScrollableTabRowContent(
    tabsData: ImmutableList<T>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    indicator: @Composable (List<TabPosition>, SnapshotStateList<TabState>) -> Unit = { tabPositions, _ ->
        TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedIndex]))
    },
    tabContent: @Composable (T) -> Unit,
) {
    val density = LocalDensity.current
    // After a change in the tab count, the indicator sees all-zero widths until the new tabs
    // report their sizes.
    val tabStates = rememberTabStates(tabsData.size)
    ScrollingTabRowWithIndicator(
        selectedIndex = selectedIndex,
        modifier = modifier,
        indicator = { tabPositions -> indicator(tabPositions, tabStates) },
        tabs = {
            tabsData.forEachIndexed { index, item ->
                PaddedTabRow(
                    selected = index == selectedIndex,
                    onClick = { onTabClick(index) },
                    modifier = Modifier.onSizeChanged { size ->
                        tabStates[index] = TabState(with(density) { size.width.toDp() }.value.toInt())
                    },
                ) {
                    tabContent(item)
                }
            }
        },
    )
}

/**
 * Material Tab with a minimum height, tab colours from the app theme, and content stacked in a
 * padded Column. The caller's modifier is extended with defaultMinSize, so any size it sets still
 * applies.
 */
@Composable
fun PaddedTabRow(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    horizontalPadding: Dp = TabHorizontalPadding,
    minHeight: Dp = TabRowHeight,
    selectedContentColor: Color = SelectedTabColor,
    unselectedContentColor: Color = UnselectedTabColor,
    content: @Composable ColumnScope.() -> Unit,
) {
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = minHeight),
        enabled = enabled,
        selectedContentColor = selectedContentColor,
        unselectedContentColor = unselectedContentColor,
    ) {
        // The padding sits inside the Tab, so the clickable area and the width reported to
        // onSizeChanged both include it.
        Column(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            content = content,
        )
    }
}

// One state entry per tab, created once for the given tab count.
@Composable
fun rememberTabStates(count: Int): SnapshotStateList<TabState> {
    // Keyed on count, so a new list is built whenever the tab count changes.
    return remember(count) {
        val list = mutableStateListOf<TabState>()
        // Pre-filling one entry per tab keeps every index valid for the size callbacks before any
        // tab has been measured.
        repeat(count) { list.add(TabState(0)) }
        list
    }
}
