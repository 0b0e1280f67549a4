/*
 * Replays the steps in info.b onto the inherited areas and lines, choosing a case by each step's a
 * value. Cases 0 to 3 hand off to inherited helpers. Case 4 is built here: it replaces one area
 * with five pieces around a central square and appends a matching step to steps. Each step works
 * on areas as the earlier steps left them.
 */
package app.puzzle.core;

import android.graphics.PointF;
import android.util.Pair;

import app.puzzle.core.layout.LayoutLine;
import app.puzzle.core.layout.LayoutNode;
import app.puzzle.core.layout.LayoutStepProcessor;

import com.huantansheng.easyphotos.models.puzzle.PuzzleLayout;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class GridStepApplier extends LayoutStepProcessor {
	public final PuzzleLayout.Info info;
	public GridStepApplier(PuzzleLayout.Info info) {
		this.info = info;
	}

	@Override
	public void applySteps() {
		PuzzleLayout.Step step;
		// The size is read once, so the loop covers only the steps present when applySteps starts.
		final int rowSize = info.b.size();
		for (int i = 0; i < rowSize; i++) {
			step = info.b.get(i);
			switch (step.a) {
			case 0:
				addLine(step.c, step.a(), 0.5f);
				continue;
			case 1:
				addCross(step.c, 0.5f);
				continue;
			case 2:
				cutGrid(step.c, step.e, step.f);
				continue;
			case 3:
				cutEqualParts(step.c, step.d, step.a());
				continue;
			case 4:// 五宫格
				int index = step.c;
				// The chosen area is removed and replaced by five new ones; an index outside areas
				// throws IndexOutOfBoundsException from get.
				LayoutNode node = areas.get(index);
				areas.remove(node);

				final List<LayoutLine> nodeLines = new ArrayList<>();
				final List<LayoutNode> nodes = new ArrayList<>();
				final float w = node.getWidth();
				final float h = node.getHeight();

				final float left = node.getLeft();
				final float top = node.getTop();

				// the area is split into thirds in both directions
				final float nodeH = h / 3;
				// Worked example: left 0, top 0, 300 by 300 gives thirds of 100, so line1 runs
				// (0,100)-(200,100), line2 (200,0)-(200,200), line3 (100,200)-(300,200) and line4
				// (100,100)-(100,300), leaving a 100 by 100 square in the middle.
				final float nodeW = w / 3;
				final PointF p1 = new PointF(left, top + nodeH);
				final PointF p2 = new PointF(nodeW * 2 + left, top);
				final PointF p3 = new PointF(w + left, nodeH * 2 + top);
				final PointF p4 = new PointF(left + nodeW, top + h);

				final PointF p5 = new PointF(left + nodeW, top + nodeH);
				final PointF p6 = new PointF(nodeW * 2 + left, top + nodeH);
				final PointF p7 = new PointF(nodeW * 2 + left, nodeH * 2 + top);
				final PointF p8 = new PointF(left + nodeW, nodeH * 2 + top);

				// 1
				final LayoutLine line1 = new LayoutLine(p1, p6);
				// The start, end, upper and lower fields link each new line to the lines it meets,
				// which are a mix of the old area's border lines and the other new lines, in a
				// pinwheel.
				line1.startLine = node.leftLine;
				// 2
				final LayoutLine line2 = new LayoutLine(p2, p7);
				line1.endLine = line2;
				line1.upperLine = node.topLine;
				line2.startLine = node.topLine;
				// 3
				final LayoutLine line3 = new LayoutLine(p8, p3);
				line1.lowerLine = line3;
				line2.endLine = line3;
				line2.lowerLine = node.rightLine;
				line3.endLine = node.rightLine;
				// 4
				final LayoutLine line4 = new LayoutLine(p5, p4);
				line2.upperLine = line4;
				line3.startLine = line4;
				line3.upperLine = line1;
				line3.lowerLine = node.bottomLine;
				line4.startLine = line1;
				line4.endLine = node.bottomLine;
				line4.upperLine = node.leftLine;
				line4.lowerLine = line2;

				nodeLines.add(line1);
				nodeLines.add(line2);
				nodeLines.add(line3);
				nodeLines.add(line4);

				/** node1连接线 */
				final LayoutNode node1 = new LayoutNode(node);
				// With the example numbers: node1 spans 0..200 by 0..100, node2 200..300 by
				// 0..200, node3 0..100 by 100..300, node4 is the middle square bounded by all four
				// new lines, and node5 spans 100..300 by 200..300.
				node1.rightLine = line2;
				node1.bottomLine = line1;

				/** node2连接线 */
				final LayoutNode node2 = AppUtils.addAndWrap(nodes, node1, node);
				node2.leftLine = line2;
				node2.bottomLine = line3;

				/** node3连接线 */
				final LayoutNode node3 = AppUtils.addAndWrap(nodes, node2, node);
				node3.rightLine = line4;
				node3.topLine = line1;

				/** node4连接线 */
				final LayoutNode node4 = AppUtils.addAndWrap(nodes, node3, node);

				node4.topLine = line1;
				node4.rightLine = line2;

				node4.leftLine = line4;
				node4.bottomLine = line3;

				/** node5连接线 */
				final LayoutNode node5 = AppUtils.addAndWrap(nodes, node4, node);
				node5.leftLine = line4;
				node5.topLine = line3;
				// Only node5 is added here directly; the earlier pieces go through
				// AppUtils.addAndWrap.
				nodes.add(node5);

				final Pair<List<LayoutLine>, List<LayoutNode>> pair = new Pair<>(nodeLines, nodes);

				lines.addAll(pair.first);
				areas.addAll(pair.second);
				updateLineLimits();
				sortAreas();

				// Reassigning step does not disturb the loop, which reads the next step from
				// info.b.
				step = new PuzzleLayout.Step();
				step.a = 4;
				step.c = index;
				steps.add(step);
				break;

			default:
				break;
			}
		}
	}
}
